package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.components.templateEdit.TemplateHouseCertificate

/**
 * Singleton content behind RouteContents.templateHouseCertificate. It renders
 * TemplateHouseCertificate.
 */
internal val templateHouseCertificateContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
  /**
   * The back stack entry is ignored, so TemplateHouseCertificate never receives any route
   * arguments from it.
   */
    TemplateHouseCertificate()
}
