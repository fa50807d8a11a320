package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.pages.activity.InvitedStar

/**
 * Singleton content behind lambda-18. It renders InvitedStar and keeps no state of its own.
 */
internal val ComposableSingletonsRouterKt10: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
  /**
   * The back stack entry is ignored, so InvitedStar never receives route arguments from it.
   */
    InvitedStar()
}
