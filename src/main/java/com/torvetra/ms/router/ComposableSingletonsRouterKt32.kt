package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.components.templateEdit.TemplateFilm

/**
 * Singleton content behind lambda-38. It renders TemplateFilm and keeps no state of its own.
 */
internal val ComposableSingletonsRouterKt32: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
  /**
   * The back stack entry is ignored, so TemplateFilm never receives route arguments from it.
   */
    TemplateFilm()
}
