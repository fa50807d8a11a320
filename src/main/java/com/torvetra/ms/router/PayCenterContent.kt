package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.components.pay.PayCenter

/**
 * Singleton content behind RouteContents.payCenter. It renders PayCenter, which comes from the components
 * package.
 */
internal val payCenterContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
  /**
   * The back stack entry is ignored, so PayCenter never receives route arguments from it.
   */
    PayCenter()
}
