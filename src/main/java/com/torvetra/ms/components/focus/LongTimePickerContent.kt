package com.torvetra.ms.components.focus

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.torvetra.ms.entity.util.FocusEntity
import com.torvetra.ms.entity.util.FocusSettingClass

@Composable
fun LongTimePickerContent(
    list: List<Int>,
    data: MutableState<FocusSettingClass>,
    focusInfo: State<FocusEntity?>
) {
    // Stored seconds become a one-based index in minutes: 900 seconds is 15 minutes, which is
    // index 14. The picked minutes are multiplied by 60 to store seconds.
    TomatoSettingPop(
        color = butColor(focusInfo),
        title = "长休息时长",
        list = list,
        initialIndex = data.value.longRestSecond / 60 - 1,
        unit = "分钟",
        okCall = {
            data.value = data.value.copy(longRestSecond = it * 60)
        }
    )
}
