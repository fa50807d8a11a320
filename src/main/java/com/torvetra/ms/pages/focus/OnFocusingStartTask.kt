package com.torvetra.ms.pages.focus

import androidx.compose.runtime.MutableState
import com.torvetra.ms.entity.util.FocusEntity

internal class OnFocusingStartTask(
    private val focusInfo : MutableState<FocusEntity>
) {

    /**
     * Suspends for as long as the entity's start routine runs, writing progress back through the
     * same state.
     */
    suspend fun run() {
        focusInfo.value.run {
            this.start(focusInfo)
        }
    }

}
