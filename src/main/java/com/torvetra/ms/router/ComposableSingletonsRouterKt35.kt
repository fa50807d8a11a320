package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.components.templateEdit.TemplateHouseCertificate

/**
 * Singleton content behind lambda-40, even though its suffix is 35. It renders
 * TemplateHouseCertificate.
 */
internal object ComposableSingletonsRouterKt35 : Function4<AnimatedContentScope, NavBackStackEntry , Composer, Int, Unit> {
  /**
   * The back stack entry is ignored, so TemplateHouseCertificate never receives any route
   * arguments from it.
   */
  override fun invoke(p1:AnimatedContentScope,p2:NavBackStackEntry,p3:Composer,p4:Int): Unit {
    TemplateHouseCertificate()
  }
}
