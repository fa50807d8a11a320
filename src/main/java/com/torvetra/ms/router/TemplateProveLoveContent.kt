package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.components.templateEdit.TemplateProveLove

/**
 * Singleton content behind RouteContents.templateProveLove. It renders TemplateProveLove and keeps no state of its own.
 */
internal val templateProveLoveContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
  /**
   * The back stack entry is ignored, so TemplateProveLove never receives route arguments from it.
   */
    TemplateProveLove()
}
