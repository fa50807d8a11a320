package com.torvetra.ms.components.focus

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.torvetra.ms.entity.util.FocusEntity
import com.torvetra.ms.entity.util.FocusSettingClass

@Composable
fun TomatoCountPickerContent(
    list: List<Int>,
    data: MutableState<FocusSettingClass>,
    focusInfo: State<FocusEntity?>
) {
    // The selected index is the stored count minus one, which assumes the list starts at 1 with
    // step 1. The picked value is stored as the new count.
    TomatoSettingPop(
        color = butColor(focusInfo),
        title = "番茄钟个数",
        list = list,
        initialIndex = data.value.tomatoCount - 1,
        unit = "个",
        okCall = {
            data.value = data.value.copy(tomatoCount = it)
        }
    )
}
