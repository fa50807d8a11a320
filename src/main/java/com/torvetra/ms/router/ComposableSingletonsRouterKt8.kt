package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.pages.points.PointsGoods

/**
 * Singleton content behind lambda-16. It renders PointsGoods and keeps no state of its own.
 */
internal object ComposableSingletonsRouterKt8 : Function4<AnimatedContentScope, NavBackStackEntry , Composer, Int, Unit> {
  /**
   * No route arguments are passed on, so PointsGoods must find out by itself which item it shows.
   */
  override fun invoke(p1:AnimatedContentScope,p2:NavBackStackEntry,p3:Composer,p4:Int): Unit {
    PointsGoods()
  }
}
