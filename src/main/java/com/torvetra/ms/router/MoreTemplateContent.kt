package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.pages.manifestation.MoreTemplate

/**
 * Singleton content behind RouteContents.moreTemplate. It renders MoreTemplate and keeps no state of its own.
 */
internal val moreTemplateContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
  /**
   * The back stack entry is ignored, so MoreTemplate never receives route arguments from it.
   */
    MoreTemplate()
}
