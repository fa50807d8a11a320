package com.torvetra.ms.pages.user

import androidx.compose.runtime.Composable
import com.torvetra.ms.components.utils.ToastDialog

/**
 * Two identical "修改成功" toasts with the same delay, kept as separate lambdas for separate call sites.
 */
object UserInfoToasts {
    @JvmField
    val birthdaySaved: @Composable () -> Unit = {
        ToastDialog(tip = "修改成功", seconds = 2)
    }

    @JvmField
    val saved: @Composable () -> Unit = {
        ToastDialog(tip = "修改成功", seconds = 2)
    }
}
