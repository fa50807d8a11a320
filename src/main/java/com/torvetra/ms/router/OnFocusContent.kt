package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.pages.focus.OnFocus

/**
 * Content behind RouteContents.onFocus. OnFocus is called without the back stack entry.
 */
internal val onFocusContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
  /**
   * The parameters go unused, so the scope and the entry are ignored.
   */
    OnFocus()
}
