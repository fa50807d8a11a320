package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.components.utils.BasicTabBar

/**
 * Singleton content for lambda-1. As an object it is shared, so it holds no per-navigation state.
 */
internal object ComposableSingletonsRouterKt1 : Function4<AnimatedContentScope, NavBackStackEntry , Composer, Int, Unit> {
  /**
   * None of p1 to p4 is read. The tab bar renders the same way whatever the back stack entry is.
   */
  override fun invoke(p1:AnimatedContentScope,p2:NavBackStackEntry,p3:Composer,p4:Int): Unit {
    BasicTabBar()
  }
}
