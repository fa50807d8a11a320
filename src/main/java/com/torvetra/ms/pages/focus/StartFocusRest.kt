package com.torvetra.ms.pages.focus

import androidx.compose.runtime.MutableState
import com.torvetra.ms.entity.util.FocusEntity

/**
 * Restarts the current focus entity, passing the state so it can write its own updates.
 */
public suspend fun startFocusRest(focusInfo: MutableState<FocusEntity>) {
    focusInfo.value.start(focusInfo)
}
