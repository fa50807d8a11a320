package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.components.templateEdit.TemplateHouseCertificate

/**
 * Singleton content behind lambda-40, even though its suffix is 35. It renders
 * TemplateHouseCertificate.
 */
internal val ComposableSingletonsRouterKt35: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
  /**
   * The back stack entry is ignored, so TemplateHouseCertificate never receives any route
   * arguments from it.
   */
    TemplateHouseCertificate()
}
