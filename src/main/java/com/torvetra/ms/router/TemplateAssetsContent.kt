package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.components.templateEdit.TemplateAssets

/**
 * Singleton content behind RouteContents.templateAssets. It renders TemplateAssets and keeps no state of its own.
 */
internal val templateAssetsContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
  /**
   * The back stack entry is ignored, so TemplateAssets never receives route arguments from it.
   */
    TemplateAssets()
}
