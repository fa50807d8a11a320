package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.components.templateEdit.TemplatePhysical

/**
 * Singleton content behind lambda-41. It renders TemplatePhysical and keeps no state of its own.
 */
internal object ComposableSingletonsRouterKt36 : Function4<AnimatedContentScope, NavBackStackEntry , Composer, Int, Unit> {
  /**
   * The back stack entry is ignored, so TemplatePhysical never receives route arguments from it.
   */
  override fun invoke(p1:AnimatedContentScope,p2:NavBackStackEntry,p3:Composer,p4:Int): Unit {
    TemplatePhysical()
  }
}
