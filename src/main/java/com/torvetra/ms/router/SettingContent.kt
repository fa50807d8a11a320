package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.pages.user.Setting

/**
 * Content behind RouteContents.setting. It renders Setting and keeps no state of its own.
 */
internal val settingContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
  /**
   * The back stack entry is ignored, so Setting never receives route arguments from it.
   */
    Setting()
}
