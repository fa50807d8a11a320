package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.pages.agreement.UserAgreement

/**
 * Singleton content behind RouteContents.userAgreement. It renders UserAgreement and keeps no state of its own.
 */
internal val userAgreementContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
  /**
   * The back stack entry is ignored, so UserAgreement never receives route arguments from it.
   */
    UserAgreement()
}
