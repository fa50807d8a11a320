package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.components.templateEdit.TemplateAssets

/**
 * Singleton content behind lambda-32. It renders TemplateAssets and keeps no state of its own.
 */
internal val ComposableSingletonsRouterKt26: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
  /**
   * The back stack entry is ignored, so TemplateAssets never receives route arguments from it.
   */
    TemplateAssets()
}
