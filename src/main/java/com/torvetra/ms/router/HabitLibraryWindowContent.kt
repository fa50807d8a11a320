package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.components.habit.HabitLibraryWindow

/**
 * Singleton content behind RouteContents.habitLibraryWindow. It renders HabitLibraryWindow.
 */
internal val habitLibraryWindowContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
  /**
   * The back stack entry is ignored, so HabitLibraryWindow never receives route arguments from it.
   */
    HabitLibraryWindow()
}
