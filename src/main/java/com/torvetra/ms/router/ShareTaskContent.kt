package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.pages.activity.ShareTask

/**
 * Singleton content behind RouteContents.shareTask. It renders ShareTask and keeps no state of its own.
 */
internal val shareTaskContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
  /**
   * The back stack entry is ignored, so ShareTask never receives route arguments from it.
   */
    ShareTask()
}
