package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.pages.focus.FocusStatistics

/**
 * Singleton content behind RouteContents.focusStatistics. It renders FocusStatistics and keeps no state of its own.
 */
internal val focusStatisticsContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
  /**
   * Neither the scope nor the back stack entry is read, so the route cannot pass arguments to this screen.
   */
    FocusStatistics()
}
