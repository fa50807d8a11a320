package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.pages.manifestation.ManifestationAi

/**
 * Singleton content behind RouteContents.manifestationAi. It renders ManifestationAi and keeps no state of its own.
 */
internal val manifestationAiContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
  /**
   * The back stack entry is ignored, so ManifestationAi never receives route arguments from it.
   */
    ManifestationAi()
}
