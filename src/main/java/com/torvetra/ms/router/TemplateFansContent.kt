package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.components.templateEdit.TemplateFans

/**
 * Singleton content behind RouteContents.templateFans. It renders TemplateFans and keeps no state of its own.
 */
internal val templateFansContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
  /**
   * The back stack entry is ignored, so TemplateFans never receives route arguments from it.
   */
    TemplateFans()
}
