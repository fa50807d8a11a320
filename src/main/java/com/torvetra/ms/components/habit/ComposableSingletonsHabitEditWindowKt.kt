package com.torvetra.ms.components.habit

import androidx.compose.runtime.Composable

/**
 * Private file-level value, so only code in this file can reach this shared window lambda.
 */
private val lambda1: @Composable () -> Unit = {
    HabitSceneWindow()
}
