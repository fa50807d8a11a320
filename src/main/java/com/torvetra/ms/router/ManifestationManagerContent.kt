package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.pages.manifestation.ManifestationManager

/**
 * Singleton content behind RouteContents.manifestationManager. It renders ManifestationManager and keeps no state of its
 * own.
 */
internal val manifestationManagerContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
  /**
   * The back stack entry is ignored, so ManifestationManager never receives any route arguments
   * from it.
   */
    ManifestationManager()
}
