package com.torvetra.ms.components.utils

import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable

/**
 * Shared composable lambdas; noIndicator and noDivider fit TabRow's indicator and divider slot
 * types.
 */
object BasicTabBarLambdas {
  /**
   * Shows the version update popup; noIndicator and noDivider below are empty slots that draw nothing.
   */
  internal val versionUpdatePop: @Composable () -> Unit = {
    VersionUpdatePop()
  }

  internal val noIndicator: @Composable (List<TabPosition>) -> Unit = {
  }

  internal val noDivider: @Composable () -> Unit = {
  }
}
