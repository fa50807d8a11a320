package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.pages.habit.HabitAnnualReport

/**
 * Singleton content behind RouteContents.habitAnnualReport. It renders HabitAnnualReport.
 */
internal val habitAnnualReportContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
  /**
   * The back stack entry is ignored, so HabitAnnualReport never receives route arguments from it.
   */
    HabitAnnualReport()
}
