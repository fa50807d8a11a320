package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.pages.habit.HabitDetail

/**
 * Singleton content behind RouteContents.habitDetail. It renders HabitDetail.
 */
internal val habitDetailContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
  /**
   * No route arguments are passed on, so HabitDetail must find out by itself which habit it shows.
   */
    HabitDetail()
}
