package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.pages.habit.HabitRemind

/**
 * Singleton content behind RouteContents.habitRemind. It renders HabitRemind.
 */
internal val habitRemindContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
  /**
   * The back stack entry is ignored, so HabitRemind never receives route arguments from it.
   */
    HabitRemind()
}
