package com.torvetra.ms.components.utils

import androidx.compose.runtime.Composable

/**
 * Holder for a no-op content slot, passed where content is required.
 */
object HighlightOverlayLambdas {
  /**
   * Empty content, held once in this object so every caller shares the same lambda.
   */
  internal val emptyContent: @Composable () -> Unit = {
  }
}
