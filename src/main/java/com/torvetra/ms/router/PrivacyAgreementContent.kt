package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.torvetra.ms.pages.agreement.PrivacyAgreement

/**
 * Singleton content behind RouteContents.privacyAgreement. It renders PrivacyAgreement and keeps no state of its own.
 */
internal val privacyAgreementContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
  /**
   * The back stack entry is ignored, so PrivacyAgreement never receives route arguments from it.
   */
    PrivacyAgreement()
}
