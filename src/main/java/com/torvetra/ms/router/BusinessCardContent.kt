package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.pages.businessCard.BusinessCard

/**
 * Singleton content behind RouteContents.businessCard. It renders BusinessCard and keeps no state of its own.
 */
internal val businessCardContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
  /**
   * The back stack entry is ignored, so BusinessCard never receives route arguments from it.
   */
    BusinessCard()
}
