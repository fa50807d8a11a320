package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.pages.focus.FocusSelect

/**
 * Singleton content behind RouteContents.focusSelect. It renders FocusSelect and keeps no state of its own.
 */
internal val focusSelectContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
  /**
   * No route arguments are passed on, so FocusSelect must get any data it needs by itself.
   */
    FocusSelect()
}
