package com.torvetra.ms.components.habit

import androidx.compose.runtime.MutableState
import com.torvetra.ms.infrastructure.habit.HabitIcon
import com.torvetra.ms.infrastructure.habit.HabitSceneList
import kotlin.jvm.internal.Ref

/**
 * Holds the captured refs and states of the habit edit window so they can be passed on as one
 * callable taking a HabitSceneList. Every field is forwarded unchanged, so the argument order must
 * match onSceneListChanged.
 */
class HabitEditWindowLambda1(
    private val sceneRef: Ref.ObjectRef<*>,
    private val sceneListState: MutableState<*>,
    private val notifyRef: Ref.ObjectRef<*>,
    private val name: String,
    private val iconRef: Ref.ObjectRef<*>,
    private val icon: HabitIcon,
    private val index: Int,
    private val stateRef: Ref.ObjectRef<*>,
    private val titleRef: Ref.ObjectRef<*>,
    private val repeatRef: Ref.ObjectRef<*>,
    private val remindRef: Ref.ObjectRef<*>,
    private val colorRef: Ref.ObjectRef<*>,
    private val weekRef: Ref.ObjectRef<*>,
    private val endRef: Ref.ObjectRef<*>,
    private val pickerState: MutableState<*>,
    private val enabledState: MutableState<*>
) : Function1<HabitSceneList, Any?> {
    /**
     * Delegates straight to onSceneListChanged, passing the received scene list as it; the result
     * is returned as-is.
     */
    override fun invoke(p1: HabitSceneList): Any? =
        onSceneListChanged(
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
