package com.torvetra.ms.components.focus

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.torvetra.ms.entity.util.FocusEntity
import com.torvetra.ms.entity.util.FocusSettingClass

@Composable
fun LongIntervalPickerContent(
    list: List<Int>,
    data: MutableState<FocusSettingClass>,
    focusInfo: State<FocusEntity?>
) {
    // The selected index is the stored interval minus one, so list entries are assumed to run 1,
    // 2, 3 and so on; a stored 0 gives index -1.
    TomatoSettingPop(
        color = butColor(focusInfo),
        title = "长休息间隔",
        list = list,
        initialIndex = data.value.longRestInterval - 1,
        unit = "次",
        okCall = {
            data.value = data.value.copy(longRestInterval = it)
        }
    )
}
