package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.pages.activity.ShareTask

/**
 * Singleton content behind lambda-19. It renders ShareTask and keeps no state of its own.
 */
internal val ComposableSingletonsRouterKt11: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
  /**
   * The back stack entry is ignored, so ShareTask never receives route arguments from it.
   */
    ShareTask()
}
