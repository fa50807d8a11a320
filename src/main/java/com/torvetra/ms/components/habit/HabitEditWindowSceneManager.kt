package com.torvetra.ms.components.habit

import androidx.compose.runtime.Composable
import com.torvetra.ms.DialogConfig
import com.torvetra.ms.DialogManager

/**
 * Private file-level value, so only code in this file can reach this shared window lambda.
 */
private val sceneManagerContent: @Composable () -> Unit = {
    HabitSceneWindow()
}

/**
 * 情景「+ 管理」: opens the scene manager sheet over the habit edit window.
 */
internal fun clickSceneManager() {
    // The same stored lambda goes to DialogManager on every click, rather than a new one per
    // click.
    DialogManager.showDialog(DialogConfig(content = sceneManagerContent))
}
