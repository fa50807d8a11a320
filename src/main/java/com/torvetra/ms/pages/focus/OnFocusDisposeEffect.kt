package com.torvetra.ms.pages.focus

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import com.torvetra.ms.entity.focus.FocusMusicEntity
import com.torvetra.ms.entity.util.FocusEntity

internal class OnFocusDisposeEffect(
    private val focusInfo : MutableState<FocusEntity>
) : DisposableEffectResult {

    /**
     * Stops the shared music player before marking the session paused, so leaving the screen never
     * keeps audio playing.
     */
    override fun dispose() {
        FocusMusicEntity.instance.stop()
        // Mutates the pause flag in place rather than assigning a copy, so the state holder itself
        // sees no new value.
        focusInfo.value.pause = true
    }

}
