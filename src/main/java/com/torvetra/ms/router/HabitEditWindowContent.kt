package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.components.habit.HabitEditWindow

/**
 * Singleton content behind RouteContents.habitEditWindow. It renders HabitEditWindow, which comes from the components
 * package.
 */
internal val habitEditWindowContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
  /**
   * The back stack entry is ignored, so HabitEditWindow never receives route arguments from it.
   */
    HabitEditWindow()
}
