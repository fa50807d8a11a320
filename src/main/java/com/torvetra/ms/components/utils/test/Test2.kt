package com.torvetra.ms.components.utils.test

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

/**
 * Empty composable shown only by its preview.
 */
@Composable
fun Test2() {
}

@Preview
@Composable
fun Test2Preview() {
    Test2()
}
