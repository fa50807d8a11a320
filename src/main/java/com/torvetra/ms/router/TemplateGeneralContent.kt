package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.components.templateEdit.TemplateGeneral

/**
 * Singleton content behind RouteContents.templateGeneral. It renders TemplateGeneral and keeps no state of its own.
 */
internal val templateGeneralContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
  /**
   * The back stack entry is ignored, so TemplateGeneral never receives route arguments from it.
   */
    TemplateGeneral()
}
