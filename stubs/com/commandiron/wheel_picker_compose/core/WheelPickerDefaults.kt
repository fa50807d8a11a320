// Part of a small replacement for the commandiron wheel picker (not to be had here), written from
// the app's calls in components/utils/TimePickerPop.kt: the frame and the scrolling wheel of labels
// that WheelDatePicker, WheelTimePicker and WheelDateTimePicker are made of.
package com.commandiron.wheel_picker_compose.core

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter

/** The band drawn behind the centre (chosen) row. */
class SelectorProperties internal constructor(
    val enabled: Boolean,
    val shape: Shape,
    val color: Color,
    val border: BorderStroke?
)

object WheelPickerDefaults {
    fun selectorProperties(enabled: Boolean, shape: Shape, color: Color, border: BorderStroke?): SelectorProperties =
        SelectorProperties(enabled, shape, color, border)
}

/** A box of size with the selector band across its middle row and the wheels side by side. */
@Composable
internal fun WheelFrame(
    size: DpSize,
    rowCount: Int,
    selectorProperties: SelectorProperties,
    wheels: @Composable RowScope.() -> Unit
) {
    Box(Modifier.size(size), contentAlignment = Alignment.Center) {
        if (selectorProperties.enabled) {
            val band = Modifier
                .fillMaxWidth()
                .height(size.height / rowCount)
                .clip(selectorProperties.shape)
                .background(selectorProperties.color)
            Box(selectorProperties.border?.let { band.border(it, selectorProperties.shape) } ?: band)
        }
        Row(Modifier.size(size), verticalAlignment = Alignment.CenterVertically, content = wheels)
    }
}

/** The row of the list at the centre of the wheel, given the blank rows above the first label. */
private fun LazyListState.centre(): Int =
    firstVisibleItemIndex + if (firstVisibleItemScrollOffset * 2 >
        (layoutInfo.visibleItemsInfo.firstOrNull()?.size ?: Int.MAX_VALUE)) 1 else 0

/**
 * One wheel of labels, rowCount rows tall, resting with labels[index] at the centre. It turns to
 * index whenever index changes; when a scroll by the user comes to rest on a row, onSnapped gets
 * that row's index.
 */
@Composable
internal fun RowScope.Wheel(
    labels: List<String>,
    index: Int,
    height: Dp,
    rowCount: Int,
    textStyle: TextStyle,
    textColor: Color,
    onSnapped: (Int) -> Unit
) {
    val state = rememberLazyListState(index)
    val snapped by rememberUpdatedState(onSnapped)
    val count by rememberUpdatedState(labels.size)
    LaunchedEffect(state) {
        snapshotFlow { state.isScrollInProgress }.drop(1).filter { !it }.collect {
            snapped(state.centre().coerceIn(0, count - 1))
        }
    }
    LaunchedEffect(index, labels.size) {
        if (state.centre() != index || state.firstVisibleItemScrollOffset != 0) state.animateScrollToItem(index)
    }
    val rowHeight = height / rowCount
    LazyColumn(
        Modifier
            .weight(1f)
            .height(rowHeight * rowCount),
        state = state,
        flingBehavior = rememberSnapFlingBehavior(state, SnapPosition.Start),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val blank = List(rowCount / 2) { "" }
        itemsIndexed(blank + labels + blank) { i, label ->
            Box(Modifier.height(rowHeight), contentAlignment = Alignment.Center) {
                val chosen = i - rowCount / 2 == state.centre()
                Text(label, style = textStyle, color = if (chosen) textColor else textColor.copy(alpha = 0.4f))
            }
        }
    }
}
