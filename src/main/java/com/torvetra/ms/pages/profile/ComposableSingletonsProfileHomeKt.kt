package com.torvetra.ms.pages.profile

import androidx.compose.runtime.Composable
import com.torvetra.ms.components.profile.ProfileEditWindow

/**
 * Three composable lambdas that all show ProfileEditWindow; each is created once and reused rather
 * than rebuilt per recomposition.
 */
object ComposableSingletonsProfileHomeKt {
    @JvmField
    val lambda1: @Composable () -> Unit = {
        ProfileEditWindow()
    }

    @JvmField
    val lambda2: @Composable () -> Unit = {
        ProfileEditWindow()
    }

    @JvmField
    val lambda3: @Composable () -> Unit = {
        ProfileEditWindow()
    }
}
