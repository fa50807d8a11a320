package com.torvetra.ms.pages.focus

import androidx.compose.runtime.MutableState
import com.torvetra.ms.entity.util.FocusEntity

internal class OnFocusingResumeTask(
    private val focusInfo: MutableState<FocusEntity>
) {

    /**
     * Resuming uses the same start routine as a fresh start; the current state decides where
     * counting continues.
     */
    suspend fun run() {
        focusInfo.value.run {
            this.start(focusInfo)
        }
    }

}
