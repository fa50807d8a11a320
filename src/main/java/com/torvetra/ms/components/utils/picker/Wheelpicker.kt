package com.torvetra.ms.components.utils.picker

import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import kotlin.math.roundToInt

/**
 * Wheel picker that appears to loop endlessly by repeating the data many times. selectIndex must
 * be in 0 until data.size, and visibleCount must be positive, or the item height divides by zero.
 */
@Composable
fun <T> WheelPicker(
    data: List<T>,
    selectIndex: Int,
    visibleCount: Int,
    modifier: Modifier = Modifier,
    onSelect: (index: Int, item: T) -> Unit,
    content: @Composable (item: T) -> Unit,
) {
    BoxWithConstraints(modifier = modifier, propagateMinConstraints = true) {
        val density= LocalDensity.current
        val count = data.size
        // Each item repeats 10000 times, so a fling almost never reaches either end. With an empty
        // list this is 0 and nothing is drawn.
        val realCount = count * 10000

        val containerHeight = maxHeight
        val containerHeightPx = with(density) { containerHeight.toPx() }
        val centerOffsetPx = containerHeightPx / 2f
        val itemHeight = containerHeight / visibleCount
        val itemHeightPx = containerHeightPx / visibleCount
        // The start index is the multiple of count nearest the middle, plus selectIndex. For
        // example, count 7 gives realCount 70000, and 35000 - 0 + selectIndex. The negative offset
        // of half the container minus half an item puts that item in the center.
        val state =
            rememberLazyListState(
                realCount / 2 - (realCount / 2).floorMod(count) + selectIndex,
                ((itemHeightPx - containerHeightPx) / 2f).roundToInt()
            )
        // Reading layoutInfo through derivedStateOf lets items recompose when the layout changes;
        // a scroll may hand back the same layoutInfo object moved in place, so every read counts
        // as a change.
        val stateInfo by remember {
            derivedStateOf(neverEqualPolicy()) { state.layoutInfo }
        }
        LazyColumn(modifier = Modifier, state = state, flingBehavior = rememberSnapFlingBehavior(state)) {
            items(count = realCount) { i ->
                Box(
                    modifier = Modifier.height(itemHeight),
                    contentAlignment = Alignment.Center
                ) {
                    // An item composed before the layout lists it (the first pass, a prefetch)
                    // stays empty until the next pass, which recomposes it from the new layout.
                    val itemInfo = stateInfo.visibleItemsInfo.find { it.index == i } ?: return@Box
                    // onSelect fires only when an item's midpoint lands exactly on the whole-pixel
                    // center, which snapping produces.
                    if (itemInfo.offset + itemInfo.size / 2 == centerOffsetPx.toInt()) {
                        onSelect(i.floorMod(count), data[i.floorMod(count)])
                    }
                    // The tilt grows with distance from the center. Items outside the range from
                    // half an item above the center to one item below it stay flat.
                    Box(modifier = Modifier.graphicsLayer(rotationX =
                        when (itemInfo.offset - centerOffsetPx) {
                            /** 因为移动一半移动到下一个以后，比如当前中间居中index，移动到本index的一半的时候，就判断为索引移动到下一个
                             * */
                                in -itemInfo.size / 2f..0f -> {
                                    (-90 * ((-itemInfo.size / 2f) - (itemInfo.offset - centerOffsetPx)) / (itemInfo.size))
                                }
                                in 0f..itemInfo.size.toFloat() -> {
                                    (90 * (0f - (itemInfo.offset - centerOffsetPx)) / itemInfo.size)
                                }
                        else -> 0f
                    }, cameraDistance = 200f
                    )) {
                        content(data[i.floorMod(count)])
                    }
                }
            }
        }
    }
}
/**
 * Modulo whose result takes the sign of the divisor, so negative indices still map into the list.
 */
private fun Int.floorMod(divisor: Int): Int {
    // A zero divisor leaves the value unchanged instead of throwing
    if (divisor == 0) return this
    var mod = this % divisor
    if (mod != 0 && (this xor divisor) < 0) {
        mod += divisor
    }
    return mod
}
