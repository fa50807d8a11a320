package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.pages.points.PointsGoods

/**
 * Singleton content behind RouteContents.pointsGoods. It renders PointsGoods and keeps no state of its own.
 */
internal val pointsGoodsContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
  /**
   * No route arguments are passed on, so PointsGoods must find out by itself which item it shows.
   */
    PointsGoods()
}
