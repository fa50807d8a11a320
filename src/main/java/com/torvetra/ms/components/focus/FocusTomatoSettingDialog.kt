package com.torvetra.ms.components.focus

import androidx.compose.runtime.Composable

import com.torvetra.ms.components.utils.DialogMonitor

object FocusTomatoSettingDialog {
    /**
     * Shows DialogMonitor first and then the tomato settings window, in that order.
     */
    internal val content: @Composable () -> Unit = {
        DialogMonitor()
        FocusTomatoSettingWindow()
    }
}
