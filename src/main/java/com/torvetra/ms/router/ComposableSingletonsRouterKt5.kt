package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.pages.focus.FocusStatistics

/**
 * Singleton content behind lambda-13. It renders FocusStatistics and keeps no state of its own.
 */
internal object ComposableSingletonsRouterKt5 : Function4<AnimatedContentScope, NavBackStackEntry , Composer, Int, Unit> {
  /**
   * None of p1 to p4 is read, so the route cannot pass arguments to this screen.
   */
  override fun invoke(p1:AnimatedContentScope,p2:NavBackStackEntry,p3:Composer,p4:Int): Unit {
    FocusStatistics()
  }
}
