package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.components.habit.HabitEditWindow

/**
 * Singleton content behind lambda-3. It renders HabitEditWindow, which comes from the components
 * package.
 */
internal val ComposableSingletonsRouterKt23: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
  /**
   * The back stack entry is ignored, so HabitEditWindow never receives route arguments from it.
   */
    HabitEditWindow()
}
