package com.torvetra.ms.components.habit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.elvaza.compose.swipebox.SwipeBox
import com.elvaza.compose.swipebox.SwipeDirection
import com.torvetra.ms.infrastructure.habit.HabitScene
import com.torvetra.ms.infrastructure.habit.HabitSceneListModel

/**
 * Builds the content lambda for one scene row; the Boolean (dragging flag) is ignored, so a row
 * looks the same while dragged.
 */
fun ReorderableSceneItem(
    scene: HabitScene,
    sceneList: MutableState<List<HabitScene>>,
    habitSceneModel: HabitSceneListModel,
): @Composable BoxScope.(Boolean) -> Unit {
    return { _ ->
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier,
        ) {
            // Swiping end to start reveals a 60 dp end panel built from the scene, model and list.
            SwipeBox(
                modifier = Modifier.fillMaxWidth(),
                swipeDirection = SwipeDirection.EndToStart,
                endContentWidth = 60.dp,
                // Wrapped in lambdas: the classes passed straight as composable values are not
                // called with the composer and fail when composed.
                endContent = { state, endProgress -> HabitSceneSwipeDeleteContent(scene, habitSceneModel, sceneList).invoke(this, state, endProgress) },
                content = { state, startProgress, endProgress -> HabitSceneItemContent(scene).invoke(this, state, startProgress, endProgress) },
            )

            // Divider between scenes, left out after the last one
            if (scene.id != sceneList.value.last().id) {
                // Fixed 302 dp wide, 1 dp tall light grey line.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(1.dp))
                        .height(1.dp)
                        .width(302.dp)
                        .background(Color(0xFFEDEDED))
                )
            }
        }
    }
}
