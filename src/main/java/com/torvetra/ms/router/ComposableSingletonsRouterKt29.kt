package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.components.templateEdit.TemplateAdmission

/**
 * Singleton content behind lambda-35. It renders TemplateAdmission and keeps no state of its own.
 */
internal object ComposableSingletonsRouterKt29 : Function4<AnimatedContentScope, NavBackStackEntry , Composer, Int, Unit> {
  /**
   * The back stack entry is ignored, so TemplateAdmission never receives route arguments from it.
   */
  override fun invoke(p1:AnimatedContentScope,p2:NavBackStackEntry,p3:Composer,p4:Int): Unit {
    TemplateAdmission()
  }
}
