package com.torvetra.ms.components.user

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * The RowScope receiver lets this label be passed straight into a Row-based content slot, such as
 * a button's content lambda.
 */
private val selectImageLabel: @Composable RowScope.() -> Unit = {
    Text(text = "Select Image from Gallery")
}
