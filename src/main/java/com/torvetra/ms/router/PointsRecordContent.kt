package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.pages.points.PointsRecord

/**
 * Singleton content behind RouteContents.pointsRecord. It renders PointsRecord and keeps no state of its own.
 */
internal val pointsRecordContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
  /**
   * The back stack entry is ignored, so PointsRecord never receives route arguments from it.
   */
    PointsRecord()
}
