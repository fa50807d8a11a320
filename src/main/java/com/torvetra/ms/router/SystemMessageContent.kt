package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.pages.user.SystemMessage

/**
 * Singleton content behind RouteContents.systemMessage. It renders SystemMessage and keeps no state of its own.
 */
internal val systemMessageContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
  /**
   * The back stack entry is ignored, so SystemMessage never receives route arguments from it.
   */
    SystemMessage()
}
