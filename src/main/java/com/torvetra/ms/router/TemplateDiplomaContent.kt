package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.components.templateEdit.TemplateDiploma

/**
 * Singleton content behind RouteContents.templateDiploma. It renders TemplateDiploma and keeps no state of its own.
 */
internal val templateDiplomaContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
  /**
   * The back stack entry is ignored, so TemplateDiploma never receives route arguments from it.
   */
    TemplateDiploma()
}
