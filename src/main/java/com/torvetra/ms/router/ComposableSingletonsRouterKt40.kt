package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.pages.habit.HabitDetail

/**
 * Singleton content behind lambda-6, even though its suffix is 40. It renders HabitDetail.
 */
internal object ComposableSingletonsRouterKt40 : Function4<AnimatedContentScope, NavBackStackEntry , Composer, Int, Unit> {
  /**
   * No route arguments are passed on, so HabitDetail must find out by itself which habit it shows.
   */
  override fun invoke(p1:AnimatedContentScope,p2:NavBackStackEntry,p3:Composer,p4:Int): Unit {
    HabitDetail()
  }
}
