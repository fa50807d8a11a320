package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.pages.user.SystemMessage

/**
 * Singleton content behind lambda-25. It renders SystemMessage and keeps no state of its own.
 */
internal object ComposableSingletonsRouterKt18 : Function4<AnimatedContentScope, NavBackStackEntry , Composer, Int, Unit> {
  /**
   * The back stack entry is ignored, so SystemMessage never receives route arguments from it.
   */
  override fun invoke(p1:AnimatedContentScope,p2:NavBackStackEntry,p3:Composer,p4:Int): Unit {
    SystemMessage()
  }
}
