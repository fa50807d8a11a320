package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.pages.habit.HabitDetail

/**
 * Singleton content behind lambda-6, even though its suffix is 40. It renders HabitDetail.
 */
internal val ComposableSingletonsRouterKt40: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
  /**
   * No route arguments are passed on, so HabitDetail must find out by itself which habit it shows.
   */
    HabitDetail()
}
