package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.components.templateEdit.TemplatePhysical

/**
 * Singleton content behind RouteContents.templatePhysical. It renders TemplatePhysical and keeps no state of its own.
 */
internal val templatePhysicalContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
  /**
   * The back stack entry is ignored, so TemplatePhysical never receives route arguments from it.
   */
    TemplatePhysical()
}
