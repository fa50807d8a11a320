package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.components.templateEdit.TemplateFilm

/**
 * Singleton content behind RouteContents.templateFilm. It renders TemplateFilm and keeps no state of its own.
 */
internal val templateFilmContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
  /**
   * The back stack entry is ignored, so TemplateFilm never receives route arguments from it.
   */
    TemplateFilm()
}
