package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.pages.habit.HabitScene

/**
 * Singleton content behind RouteContents.habitScene. It renders HabitScene.
 */
internal val habitSceneContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
  /**
   * The back stack entry is ignored, so HabitScene never receives route arguments from it.
   */
    HabitScene()
}
