package com.torvetra.ms.components.habit

import androidx.compose.runtime.MutableState
import com.torvetra.ms.infrastructure.habit.HabitIcon
import com.torvetra.ms.infrastructure.habit.HabitSceneList
import com.torvetra.ms.infrastructure.habit.Habit
import com.torvetra.ms.infrastructure.habit.HabitNotify

/**
 * Same captured set as HabitEditSceneListLoaded, but bound to onSceneListSaved instead. Keep the two
 * in step when a captured value is added or removed.
 */
class HabitEditSceneListSaved(
    private val sceneRef: MutableState<Int>,
    private val sceneListState: MutableState<HabitSceneList>,
    private val notifyRef: MutableState<ArrayList<HabitNotify>>,
    private val name: String,
    private val iconRef: MutableState<Int>,
    private val icon: HabitIcon,
    private val id: Int,
    private val habitRef: MutableState<Habit>,
    private val titleRef: MutableState<String>,
    private val repeatRef: MutableState<Int>,
    private val incentiveRef: MutableState<String>,
    private val colorRef: MutableState<String>,
    private val weekRef: MutableState<List<Int>>,
    private val loadedRef: MutableState<Boolean>,
    private val iconPickerRef: MutableState<Boolean>,
    private val notifyOnRef: MutableState<Boolean>
) : Function1<HabitSceneList, Any?> {
    /**
     * Delegates straight to onSceneListSaved with the received scene list; the result is
     * returned unchanged.
     */
    override fun invoke(sceneList: HabitSceneList): Any? =
        onSceneListSaved(
            sceneRef = sceneRef,
            sceneListState = sceneListState,
            notifyRef = notifyRef,
            name = name,
            iconRef = iconRef,
            icon = icon,
            id = id,
            habitRef = habitRef,
            titleRef = titleRef,
            repeatRef = repeatRef,
            incentiveRef = incentiveRef,
            colorRef = colorRef,
            weekRef = weekRef,
            loadedRef = loadedRef,
            iconPickerRef = iconPickerRef,
            notifyOnRef = notifyOnRef,
            sceneList = sceneList
        )
}
