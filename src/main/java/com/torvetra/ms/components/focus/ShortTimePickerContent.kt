package com.torvetra.ms.components.focus

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.torvetra.ms.entity.util.FocusEntity
import com.torvetra.ms.entity.util.FocusSettingClass

@Composable
fun ShortTimePickerContent(
    list: List<Int>,
    data: MutableState<FocusSettingClass>,
    focusInfo: State<FocusEntity?>
) {
    // Stored seconds become a one-based index in minutes: 300 seconds is 5 minutes, which is index
    // 4. The picked minutes are multiplied by 60 to store seconds.
    TomatoSettingPop(
        color = butColor(focusInfo),
        title = "短休息时长",
        list = list,
        initialIndex = data.value.shortRestSecond / 60 - 1,
        unit = "分钟",
        okCall = {
            data.value = data.value.copy(shortRestSecond = it * 60)
        }
    )
}
