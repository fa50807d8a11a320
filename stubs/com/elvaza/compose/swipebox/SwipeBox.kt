// Part of a small replacement for the swipebox library (not to be had here), written from the app's
// calls (pages/habit/Habit.kt, HabitScene.kt, components/habit/ReorderableSceneItem.kt): a row that
// slides end to start to reveal its action buttons.
package com.elvaza.compose.swipebox

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.SwipeableState
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

/** The way a SwipeBox can be swiped. */
enum class SwipeDirection { EndToStart }

/**
 * Shows content; swiping it towards the start by more than 30% of endContentWidth snaps it
 * open (state 1) with endContent in the freed strip, less snaps it back closed (state 0).
 * The progress passed on is how far the strip is open, from 0 to 1.
 */
@Composable
fun SwipeBox(
    modifier: Modifier = Modifier,
    swipeDirection: SwipeDirection,
    endContentWidth: Dp,
    endContent: (@Composable RowScope.(swipeableState: SwipeableState<Int>, endSwipeProgress: Float) -> Unit)?,
    content: @Composable BoxScope.(swipeableState: SwipeableState<Int>, startSwipeProgress: Float, endSwipeProgress: Float) -> Unit,
) {
    val state = rememberSwipeableState(0)
    val endWidthPx = with(LocalDensity.current) { endContentWidth.toPx() }
    val endProgress = (-state.offset.value / endWidthPx).coerceIn(0f, 1f)
    Box(
        modifier
            .clipToBounds()
            .swipeable(
                state = state,
                anchors = mapOf(0f to 0, -endWidthPx to 1),
                orientation = Orientation.Horizontal,
                thresholds = { _, _ -> FractionalThreshold(0.3f) },
            )
    ) {
        Box(Modifier.offset { IntOffset(state.offset.value.roundToInt(), 0) }) {
            content(state, 0f, endProgress)
        }
        if (endContent != null) {
            Box(Modifier.matchParentSize()) {
                Row(
                    Modifier
                        .align(Alignment.CenterEnd)
                        .fillMaxHeight()
                        .width(endContentWidth)
                        .offset { IntOffset((state.offset.value + endWidthPx).roundToInt(), 0) }
                ) {
                    endContent(state, endProgress)
                }
            }
        }
    }
}
