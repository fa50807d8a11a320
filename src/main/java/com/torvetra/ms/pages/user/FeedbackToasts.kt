package com.torvetra.ms.pages.user

import androidx.compose.runtime.Composable
import com.torvetra.ms.components.utils.ToastDialog

/**
 * Shared content for the success toast shown after a feedback submission.
 */
object FeedbackToasts {
    /**
     * Exposed as a static field, so every submission shows the same toast content.
     */
    @JvmField
    val submitted: @Composable () -> Unit = {
        ToastDialog(tip = "提交成功~", seconds = 2)
    }
}
