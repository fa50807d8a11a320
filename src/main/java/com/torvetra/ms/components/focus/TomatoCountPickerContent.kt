package com.torvetra.ms.components.focus

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.torvetra.ms.entity.util.FocusEntity
import com.torvetra.ms.entity.util.FocusSettingClass

import kotlin.jvm.internal.Ref

@Composable
fun TomatoCountPickerContent(
    list: Ref.ObjectRef<List<Int>>,
    data: MutableState<FocusSettingClass>,
    focusInfo: State<FocusEntity?>
) {
    // The selected index is the stored count minus one, which assumes the list starts at 1 with
    // step 1. The picked value is stored as the new count.
    TomatoSettingPop(
        but = getButColor(focusInfo),
        title = "番茄钟个数",
        snapData = list.element,
        snapShotIndex = data.value.tomatoCount - 1,
        snapToTag = "个",
        onSnapShot = {
            data.value = data.value.copy(tomatoCount = it)
        }
    )
}
