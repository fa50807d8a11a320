package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.pages.focus.FocusSelect

/**
 * Singleton content behind lambda-11. It renders FocusSelect and keeps no state of its own.
 */
internal object ComposableSingletonsRouterKt3 : Function4<AnimatedContentScope, NavBackStackEntry , Composer, Int, Unit> {
  /**
   * No route arguments are passed on, so FocusSelect must get any data it needs by itself.
   */
  override fun invoke(p1:AnimatedContentScope,p2:NavBackStackEntry,p3:Composer,p4:Int): Unit {
    FocusSelect()
  }
}
