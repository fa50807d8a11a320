package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.components.pay.PayCenter

/**
 * Singleton content behind lambda-20. It renders PayCenter, which comes from the components
 * package.
 */
internal val ComposableSingletonsRouterKt13: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
  /**
   * The back stack entry is ignored, so PayCenter never receives route arguments from it.
   */
    PayCenter()
}
