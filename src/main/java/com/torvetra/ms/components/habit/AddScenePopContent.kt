package com.torvetra.ms.components.habit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.torvetra.ms.infrastructure.habit.HabitScene
import com.torvetra.ms.infrastructure.habit.HabitSceneListModel

import kotlin.jvm.internal.Ref

/**
 * Returns popup content bound to the shared list and model refs.
 */
fun AddScenePopContentRef(
    sceneList: Ref.ObjectRef<MutableState<List<HabitScene>>>,
    habitSceneModel: Ref.ObjectRef<HabitSceneListModel>,
): @Composable () -> Unit {
    return {
        // Reloads the scene list and model through the shared refs when the add popup calls back.
        HabitSceneAddPop {
            initHabitSceneWindowData(sceneList, habitSceneModel)
        }
    }
}
