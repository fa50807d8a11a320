package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.components.templateEdit.TemplateFans

/**
 * Singleton content behind lambda-37. It renders TemplateFans and keeps no state of its own.
 */
internal object ComposableSingletonsRouterKt31 : Function4<AnimatedContentScope, NavBackStackEntry , Composer, Int, Unit> {
  /**
   * The back stack entry is ignored, so TemplateFans never receives route arguments from it.
   */
  override fun invoke(p1:AnimatedContentScope,p2:NavBackStackEntry,p3:Composer,p4:Int): Unit {
    TemplateFans()
  }
}
