package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.pages.MemberCenter.MemberCenter

/**
 * Singleton content behind RouteContents.memberCenter. Its only job is to show MemberCenter.
 */
internal val memberCenterContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
  /**
   * The scope and the back stack entry are ignored here, so route arguments never reach MemberCenter.
   */
    MemberCenter()
}
