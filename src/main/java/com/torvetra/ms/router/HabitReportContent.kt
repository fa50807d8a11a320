package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.pages.habit.HabitReport

/**
 * Singleton content behind RouteContents.habitReport. It renders HabitReport.
 */
internal val habitReportContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
  /**
   * The back stack entry is ignored, so HabitReport never receives route arguments from it.
   */
    HabitReport()
}
