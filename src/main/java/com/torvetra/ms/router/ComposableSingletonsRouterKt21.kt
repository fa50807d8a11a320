package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.pages.agreement.UserAgreement

/**
 * Singleton content behind lambda-28. It renders UserAgreement and keeps no state of its own.
 */
internal val ComposableSingletonsRouterKt21: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
  /**
   * The back stack entry is ignored, so UserAgreement never receives route arguments from it.
   */
    UserAgreement()
}
