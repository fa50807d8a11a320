package com.torvetra.ms.pages.focus

import androidx.compose.runtime.MutableState
import com.torvetra.ms.entity.util.FocusEntity

/**
 * Closing the exit prompt without choosing goes back to the session: counting resumes from the
 * current state, as the resume button does.
 */
suspend fun resetFocusInfo(focusInfo: MutableState<FocusEntity>) {
    focusInfo.value.start(focusInfo)
}
