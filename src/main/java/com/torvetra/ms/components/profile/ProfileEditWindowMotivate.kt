package com.torvetra.ms.components.profile

import androidx.compose.runtime.Composable
import com.torvetra.ms.components.motivate.MotivateProfile

/**
 * Thin wrapper that passes the string straight to MotivateProfile.
 */
@Composable
fun ProfileEditWindowMotivate(motivateStr: String) {
    MotivateProfile(motivateStr)
}
