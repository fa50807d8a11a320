package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.pages.points.PointsShopping

/**
 * Singleton content behind RouteContents.pointsShopping. It renders PointsShopping and keeps no state of its own.
 */
internal val pointsShoppingContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
  /**
   * The back stack entry is ignored, so PointsShopping never receives route arguments from it.
   */
    PointsShopping()
}
