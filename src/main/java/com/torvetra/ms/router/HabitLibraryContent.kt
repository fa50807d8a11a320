package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.pages.habit.HabitLibrary

/**
 * Singleton content behind RouteContents.habitLibrary. It renders HabitLibrary and keeps no state of its own.
 */
internal val habitLibraryContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
  /**
   * The back stack entry is ignored, so HabitLibrary never receives route arguments from it.
   */
    HabitLibrary()
}
