package com.torvetra.ms.components.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

// Recomposition callback that re-runs the composable with the captured arguments.
class CheckButtonDoubleForHomeRecompose(
    val firstDp: Dp?,
    val secondDp: Dp?,
    val thirdDp: Dp?,
    val fontSize: Int?,
    val firstColor: Long,
    val secondColor: Long,
    val tabs: List<String>?,
    val tabIndex: MutableState<Int?>?,
    val modifier: Modifier?,
    val onTabSelected: ((Int) -> Unit)?,
    val changed: Int,
    val defaults: Int
) : @Composable () -> Unit {

    /**
     * This forwards the captured values unchanged, in CheckButtonDoubleForHome's parameter order.
     * Because tabIndex is shared state, a rerun reflects selections made since the capture.
     */
    @Composable
    override fun invoke() =
        CheckButtonDoubleForHome(firstDp, secondDp, thirdDp, fontSize, Color(firstColor.toULong()), Color(secondColor.toULong()), tabs, tabIndex, modifier ?: Modifier, onTabSelected ?: {})
}
