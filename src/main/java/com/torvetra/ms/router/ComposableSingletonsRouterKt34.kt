package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.components.habit.HabitLibraryWindow

/**
 * Singleton content behind lambda-4, even though its suffix is 34. It renders HabitLibraryWindow.
 */
internal object ComposableSingletonsRouterKt34 : Function4<AnimatedContentScope, NavBackStackEntry , Composer, Int, Unit> {
  /**
   * The back stack entry is ignored, so HabitLibraryWindow never receives route arguments from it.
   */
  override fun invoke(p1:AnimatedContentScope,p2:NavBackStackEntry,p3:Composer,p4:Int): Unit {
    HabitLibraryWindow()
  }
}
