package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.pages.MemberCenter.MemberCenter

/**
 * Singleton content behind lambda-10. Its only job is to show MemberCenter.
 */
internal object ComposableSingletonsRouterKt2 : Function4<AnimatedContentScope, NavBackStackEntry , Composer, Int, Unit> {
  /**
   * All four parameters are ignored here, so route arguments never reach MemberCenter.
   */
  override fun invoke(p1:AnimatedContentScope,p2:NavBackStackEntry,p3:Composer,p4:Int): Unit {
    MemberCenter()
  }
}
