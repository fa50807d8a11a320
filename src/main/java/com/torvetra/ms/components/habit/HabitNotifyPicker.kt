package com.torvetra.ms.components.habit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.torvetra.ms.infrastructure.habit.HabitNotify
import kotlin.jvm.internal.Ref

/**
 * 提醒时间弹窗：确定后在提醒列表末尾追加一条提醒。
 */
internal class HabitNotifyPicker(
    private val selectNotify: Ref.ObjectRef<MutableState<ArrayList<HabitNotify>>>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        HabitNotifyTimePop(
            onConfirm = { h, m, s ->
                val copy = selectNotify.element.value.toMutableList()
                copy.add(HabitNotify(null, h + 1, m, s, null))
                selectNotify.element.value = ArrayList(copy)
            }
        )
    }
}
