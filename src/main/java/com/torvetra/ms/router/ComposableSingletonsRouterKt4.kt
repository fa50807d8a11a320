package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.pages.focus.OnFocus

/**
 * Content behind lambda-12. OnFocus is called without the back stack entry.
 */
internal object ComposableSingletonsRouterKt4 : Function4<AnimatedContentScope, NavBackStackEntry , Composer, Int, Unit> {
  /**
   * The parameters go unused, so the scope and the entry are ignored.
   */
  override fun invoke(p1:AnimatedContentScope,p2:NavBackStackEntry,p3:Composer,p4:Int): Unit {
    OnFocus()
  }
}
