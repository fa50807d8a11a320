package com.torvetra.ms.components.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

// Recomposition callback that re-runs the composable with the captured arguments.
class CheckButtonDouble3Recompose(
    val firstDp: Dp?,
    val secondDp: Dp?,
    val thirdDp: Dp?,
    val fontSize: Int?,
    val firstColor: Long,
    val secondColor: Long,
    val tabs: List<String>?,
    val tabIndex: MutableState<Int>?,
    val modifier: Modifier?,
    val onTabSelected: ((Int) -> Unit)?,
    val changed: Int,
    val defaults: Int
) : @Composable () -> Unit {

    /**
     * Arguments are handed on in the callee's parameter order, so a field added or reordered here
     * must match CheckButtonDouble3. The stored tabIndex is the state holder itself, so a
     * rerun reads its current value.
     */
    @Composable
    override fun invoke() =
        CheckButtonDouble3(firstDp, secondDp, thirdDp, fontSize, Color(firstColor.toULong()), Color(secondColor.toULong()), tabs, tabIndex ?: remember { mutableStateOf(0) }, modifier ?: Modifier, onTabSelected ?: {})
}
