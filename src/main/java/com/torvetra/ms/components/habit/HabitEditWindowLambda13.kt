package com.torvetra.ms.components.habit

import androidx.compose.runtime.MutableState
import com.torvetra.ms.infrastructure.habit.HabitIcon
import com.torvetra.ms.infrastructure.habit.HabitSceneList
import com.torvetra.ms.infrastructure.habit.Habit
import com.torvetra.ms.infrastructure.habit.HabitNotify

/**
 * Same captured set as HabitEditWindowLambda1, but bound to onSceneListSaved instead. Keep the two
 * in step when a captured value is added or removed.
 */
class HabitEditWindowLambda13(
    private val sceneRef: MutableState<Int>,
    private val sceneListState: MutableState<HabitSceneList>,
    private val notifyRef: MutableState<ArrayList<HabitNotify>>,
    private val name: String,
    private val iconRef: MutableState<Int>,
    private val icon: HabitIcon,
    private val index: Int,
    private val stateRef: MutableState<Habit>,
    private val titleRef: MutableState<String>,
    private val repeatRef: MutableState<Int>,
    private val remindRef: MutableState<String>,
    private val colorRef: MutableState<String>,
    private val weekRef: MutableState<List<Int>>,
    private val endRef: MutableState<Boolean>,
    private val pickerState: MutableState<Boolean>,
    private val enabledState: MutableState<Boolean>
) : Function1<HabitSceneList, Any?> {
    /**
     * Delegates straight to onSceneListSaved with the received scene list as it; the result is
     * returned unchanged.
     */
    override fun invoke(p1: HabitSceneList): Any? =
        onSceneListSaved(
            sceneRef = sceneRef,
            sceneListState = sceneListState,
            notifyRef = notifyRef,
            name = name,
            iconRef = iconRef,
            icon = icon,
            index = index,
            stateRef = stateRef,
            titleRef = titleRef,
            repeatRef = repeatRef,
            remindRef = remindRef,
            colorRef = colorRef,
            weekRef = weekRef,
            endRef = endRef,
            pickerState = pickerState,
            enabledState = enabledState,
            it = p1
        )
}
