package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.components.templateEdit.TemplateLottery

/**
 * Singleton content behind RouteContents.templateLottery. It renders TemplateLottery and keeps no state of its own.
 */
internal val templateLotteryContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
  /**
   * The back stack entry is ignored, so TemplateLottery never receives route arguments from it.
   */
    TemplateLottery()
}
