package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.components.templateEdit.TemplatePassBook

/**
 * Singleton content behind lambda-33. It renders TemplatePassBook and keeps no state of its own.
 */
internal object ComposableSingletonsRouterKt27 : Function4<AnimatedContentScope, NavBackStackEntry , Composer, Int, Unit> {
  /**
   * The back stack entry is ignored, so TemplatePassBook never receives route arguments from it.
   */
  override fun invoke(p1:AnimatedContentScope,p2:NavBackStackEntry,p3:Composer,p4:Int): Unit {
    TemplatePassBook()
  }
}
