package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.pages.habit.HabitReport

/**
 * Singleton content behind lambda-9, even though its suffix is 43. It renders HabitReport.
 */
internal object ComposableSingletonsRouterKt43 : Function4<AnimatedContentScope, NavBackStackEntry , Composer, Int, Unit> {
  /**
   * The back stack entry is ignored, so HabitReport never receives route arguments from it.
   */
  override fun invoke(p1:AnimatedContentScope,p2:NavBackStackEntry,p3:Composer,p4:Int): Unit {
    HabitReport()
  }
}
