package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.pages.activity.InvitedStar

/**
 * Singleton content behind RouteContents.invitedStar. It renders InvitedStar and keeps no state of its own.
 */
internal val invitedStarContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
  /**
   * The back stack entry is ignored, so InvitedStar never receives route arguments from it.
   */
    InvitedStar()
}
