package com.torvetra.ms.pages.focus

import androidx.compose.runtime.MutableState
import com.torvetra.ms.entity.util.FocusEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The exit prompt was closed without a choice: the pause is cleared and counting resumes from the
 * current state, as the other exit prompts do. The state is written on Main, like the timer's own
 * writes.
 */
suspend fun resetFocusInfo(focusInfo: MutableState<FocusEntity>) {
    withContext(Dispatchers.Main) {
        focusInfo.value = focusInfo.value.copy(pause = false)
    }
    // This is called outside withContext, so it runs on the caller's dispatcher, after pause is
    // already false.
    focusInfo.value.start(focusInfo)
}
