package com.torvetra.ms.pages.user

import androidx.compose.runtime.Composable
import com.torvetra.ms.components.utils.ToastDialog

/**
 * Two identical "修改成功" toasts with the same id, kept as separate lambdas for separate call sites.
 */
object ComposableSingletonsUserInfoKt {
    @JvmField
    val lambda1: @Composable () -> Unit = {
        ToastDialog(tip = "修改成功", seconds = 2)
    }

    @JvmField
    val lambda2: @Composable () -> Unit = {
        ToastDialog(tip = "修改成功", seconds = 2)
    }
}
