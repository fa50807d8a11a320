package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.pages.user.AboutMs

/**
 * Content behind RouteContents.aboutMs. It renders AboutMs and keeps no state of its own.
 */
internal val aboutMsContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
  /**
   * The back stack entry is ignored, so AboutMs never receives route arguments from it.
   */
    AboutMs()
}
