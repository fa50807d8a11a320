package com.torvetra.ms.pages.focus

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.torvetra.ms.components.focus.FocusMusicPop
import com.torvetra.ms.entity.util.FocusEntity

/**
 * Composable content for the focus music popup; reads the state on each invocation so the popup
 * recomposes when the focus entity changes.
 */
internal class FocusMusicPopContent(
    private val focusInfo : State<FocusEntity>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        FocusMusicPop(focusInfo.value)
    }

}
