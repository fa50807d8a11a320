package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.pages.user.Setting

/**
 * Content behind lambda-27. It renders Setting and keeps no state of its own.
 */
internal val ComposableSingletonsRouterKt20: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
  /**
   * The back stack entry is ignored, so Setting never receives route arguments from it.
   */
    Setting()
}
