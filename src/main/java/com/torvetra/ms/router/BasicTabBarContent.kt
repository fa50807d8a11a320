package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.components.utils.BasicTabBar

/**
 * Singleton content for RouteContents.basicTabBar. As a single value it is shared, so it holds no per-navigation state.
 */
internal val basicTabBarContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
  /**
   * Neither the scope nor the back stack entry is read. The tab bar renders the same way whatever the back stack entry is.
   */
    BasicTabBar()
}
