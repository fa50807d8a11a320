package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.pages.user.FeeBack

/**
 * Content behind RouteContents.feeBack. It renders FeeBack and keeps no state of its own.
 */
internal val feeBackContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
  /**
   * The back stack entry is ignored, so FeeBack never receives route arguments from it.
   */
    FeeBack()
}
