package com.torvetra.ms

import androidx.compose.runtime.Composable

/**
 * Data class equality compares id and the content lambda, so two configs match only when both are
 * equal.
 */
data class DialogConfig(
    val id: String = "",
    val content: (@Composable () -> Unit)? = null
)
