package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.pages.user.UserInfo

/**
 * Content behind RouteContents.userInfo. It renders UserInfo and keeps no state of its own.
 */
internal val userInfoContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
  /**
   * The back stack entry is ignored, so UserInfo never receives route arguments from it.
   */
    UserInfo()
}
