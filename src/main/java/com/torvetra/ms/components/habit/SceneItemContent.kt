package com.torvetra.ms.components.habit

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.torvetra.ms.infrastructure.habit.HabitScene
import com.torvetra.ms.infrastructure.habit.HabitSceneListModel

import org.burnoutcrew.reorderable.ReorderableItem
import org.burnoutcrew.reorderable.ReorderableLazyListState

fun SceneItemContentRef(
    items: List<HabitScene>,
    state: ReorderableLazyListState,
    sceneList: MutableState<List<HabitScene>>,
    habitSceneModel: HabitSceneListModel,
): @Composable LazyItemScope.(Int) -> Unit {
    // Index refers to the items snapshot captured when this lambda was built.
    return { index ->
        val scene = items[index]
        // Scene id is the drag key and must match the list's item key, or reordering loses track
        // of the row.
        ReorderableItem(state, scene.id) { isDragging ->
            ReorderableSceneItem(scene, sceneList, habitSceneModel)(this, isDragging)
        }
    }
}
