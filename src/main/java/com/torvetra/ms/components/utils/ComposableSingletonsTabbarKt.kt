package com.torvetra.ms.components.utils

import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable

object `ComposableSingletons$TabbarKt` {
  /**
   * Shows the version update popup; lambda_2 and lambda_3 below are empty slots that draw nothing.
   */
  internal val lambda_1: @Composable () -> Unit = {
    VersionUpdatePop()
  }

  internal val lambda_2: @Composable (List<TabPosition>) -> Unit = {
  }

  internal val lambda_3: @Composable () -> Unit = {
  }
}
