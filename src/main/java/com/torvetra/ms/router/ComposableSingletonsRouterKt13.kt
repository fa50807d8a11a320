package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.components.pay.PayCenter

/**
 * Singleton content behind lambda-20. It renders PayCenter, which comes from the components
 * package.
 */
internal object ComposableSingletonsRouterKt13 : Function4<AnimatedContentScope, NavBackStackEntry , Composer, Int, Unit> {
  /**
   * The back stack entry is ignored, so PayCenter never receives route arguments from it.
   */
  override fun invoke(p1:AnimatedContentScope,p2:NavBackStackEntry,p3:Composer,p4:Int): Unit {
    PayCenter()
  }
}
