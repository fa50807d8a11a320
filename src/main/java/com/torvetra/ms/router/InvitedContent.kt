package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.pages.activity.Invited

/**
 * Content behind RouteContents.invited. It renders Invited and keeps no state of its own.
 */
internal val invitedContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
  /**
   * The back stack entry is ignored, so Invited never receives route arguments from it.
   */
    Invited()
}
