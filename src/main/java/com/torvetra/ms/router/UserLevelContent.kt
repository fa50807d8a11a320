package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.pages.user.UserLevel

/**
 * Content behind RouteContents.userLevel. It renders UserLevel and keeps no state of its own.
 */
internal val userLevelContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
  /**
   * The back stack entry is ignored, so UserLevel never receives route arguments from it.
   */
    UserLevel()
}
