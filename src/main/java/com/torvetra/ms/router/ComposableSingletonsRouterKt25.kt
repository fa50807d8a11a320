package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.pages.manifestation.MoreTemplate

/**
 * Singleton content behind lambda-31. It renders MoreTemplate and keeps no state of its own.
 */
internal object ComposableSingletonsRouterKt25 : Function4<AnimatedContentScope, NavBackStackEntry , Composer, Int, Unit> {
  /**
   * The back stack entry is ignored, so MoreTemplate never receives route arguments from it.
   */
  override fun invoke(p1:AnimatedContentScope,p2:NavBackStackEntry,p3:Composer,p4:Int): Unit {
    MoreTemplate()
  }
}
