package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.components.templateEdit.TemplateAdmission

/**
 * Singleton content behind RouteContents.templateAdmission. It renders TemplateAdmission and keeps no state of its own.
 */
internal val templateAdmissionContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
  /**
   * The back stack entry is ignored, so TemplateAdmission never receives route arguments from it.
   */
    TemplateAdmission()
}
