package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.pages.habit.HabitRemind

/**
 * Singleton content behind lambda-8, even though its suffix is 42. It renders HabitRemind.
 */
internal val ComposableSingletonsRouterKt42: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
  /**
   * The back stack entry is ignored, so HabitRemind never receives route arguments from it.
   */
    HabitRemind()
}
