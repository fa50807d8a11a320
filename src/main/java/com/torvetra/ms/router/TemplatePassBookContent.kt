package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.components.templateEdit.TemplatePassBook

/**
 * Singleton content behind RouteContents.templatePassBook. It renders TemplatePassBook and keeps no state of its own.
 */
internal val templatePassBookContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
  /**
   * The back stack entry is ignored, so TemplatePassBook never receives route arguments from it.
   */
    TemplatePassBook()
}
