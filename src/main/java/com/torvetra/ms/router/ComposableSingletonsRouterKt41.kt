package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.pages.habit.HabitAnnualReport

/**
 * Singleton content behind lambda-7, even though its suffix is 41. It renders HabitAnnualReport.
 */
internal object ComposableSingletonsRouterKt41 : Function4<AnimatedContentScope, NavBackStackEntry , Composer, Int, Unit> {
  /**
   * The back stack entry is ignored, so HabitAnnualReport never receives route arguments from it.
   */
  override fun invoke(p1:AnimatedContentScope,p2:NavBackStackEntry,p3:Composer,p4:Int): Unit {
    HabitAnnualReport()
  }
}
