package com.torvetra.ms.components.habit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.torvetra.ms.infrastructure.habit.HabitNotify

/**
 * 提醒时间弹窗：确定后在提醒列表末尾追加一条提醒。
 */
internal class HabitNotifyPicker(
    private val selectNotify: MutableState<ArrayList<HabitNotify>>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        HabitNotifyTimePop(
            add = { h, m, s ->
                val copy = selectNotify.value.toMutableList()
                copy.add(HabitNotify(null, h + 1, m, s, null))
                selectNotify.value = ArrayList(copy)
            }
        )
    }
}
