package com.torvetra.ms.components.habit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.torvetra.ms.infrastructure.habit.HabitScene
import com.torvetra.ms.infrastructure.habit.HabitSceneListModel

/**
 * Returns popup content bound to the shared list and model refs.
 */
fun AddScenePopContentRef(
    sceneList: MutableState<List<HabitScene>>,
    habitSceneModel: HabitSceneListModel,
): @Composable () -> Unit {
    return {
        // Reloads the shared scene list through the model when the add popup calls back.
        HabitSceneAddPop {
            initHabitSceneWindowData(sceneList, habitSceneModel)
        }
    }
}
