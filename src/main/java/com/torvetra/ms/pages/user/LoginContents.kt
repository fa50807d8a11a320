package com.torvetra.ms.pages.user

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torvetra.ms.components.utils.DialogMonitor
import com.torvetra.ms.pages.agreement.PrivacyAgreementWindow
import com.torvetra.ms.pages.agreement.UserAgreementWindow

/**
 * The agreement windows are held as separate singletons so each can be shown on its own.
 */
object LoginContents {
    /**
     * Exposed as a static field. Every tap on 《用户协议》 passes this same lambda to the dialog.
     */
    @JvmField
    val userAgreementWindow: @Composable () -> Unit = {
        UserAgreementWindow()
    }

    /**
     * Exposed as a static field in the same way, for 《隐私协议》.
     */
    @JvmField
    val privacyAgreementWindow: @Composable () -> Unit = {
        PrivacyAgreementWindow()
    }

    /**
     * The scaffold padding goes to Login so its content stays clear of the bars.
     */
    @JvmField
    val paddedLogin: @Composable (PaddingValues) -> Unit = { innerPadding: PaddingValues ->
        Login(modifier = Modifier.padding(innerPadding))
    }

    /**
     * DialogMonitor is placed before the Scaffold, so it stays outside the padded login content.
     */
    @JvmField
    val loginScreen: @Composable () -> Unit = {
        DialogMonitor()
        Scaffold(
            modifier = Modifier.fillMaxSize()
        ) { innerPadding ->
            Login(modifier = Modifier.padding(innerPadding))
        }
    }
}
