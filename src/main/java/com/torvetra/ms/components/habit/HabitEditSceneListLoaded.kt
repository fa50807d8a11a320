package com.torvetra.ms.components.habit

import androidx.compose.runtime.MutableState
import com.torvetra.ms.infrastructure.habit.HabitIcon
import com.torvetra.ms.infrastructure.habit.HabitSceneList
import com.torvetra.ms.infrastructure.habit.Habit
import com.torvetra.ms.infrastructure.habit.HabitNotify

/**
 * Holds the captured states of the habit edit window so they can be passed on as one
 * callable taking a HabitSceneList. Every field is forwarded unchanged, so the argument order must
 * match onSceneListLoaded.
 */
class HabitEditSceneListLoaded(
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
     * Delegates straight to onSceneListLoaded, passing on the received scene list; the result
     * is returned as-is.
     */
    override fun invoke(sceneList: HabitSceneList): Any? =
        onSceneListLoaded(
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
