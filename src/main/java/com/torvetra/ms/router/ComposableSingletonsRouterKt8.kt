package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.pages.points.PointsGoods

/**
 * Singleton content behind lambda-16. It renders PointsGoods and keeps no state of its own.
 */
internal val ComposableSingletonsRouterKt8: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
  /**
   * No route arguments are passed on, so PointsGoods must find out by itself which item it shows.
   */
    PointsGoods()
}
