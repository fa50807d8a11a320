package com.torvetra.ms.components.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

// Recomposition callback that re-runs the composable with the captured arguments.
class CheckButtonDouble2Recompose(
    val firstDp: Dp?,
    val secondDp: Dp?,
    val thirdDp: Dp?,
    val fontSize: Int?,
    val firstColor: Long,
    val secondColor: Long,
    val tabs: List<String>?,
    val selectedIndex: Int?,
    val modifier: Modifier?,
    val onTabSelected: ((Int) -> Unit)?,
    val changed: Int,
    val defaults: Int
) : @Composable () -> Unit {

    /**
     * selectedIndex is a plain captured Int, so a rerun redraws with the index as it was captured.
     * Argument order must match CheckButtonDouble2.
     */
    @Composable
    override fun invoke() =
        CheckButtonDouble2(firstDp, secondDp, thirdDp, fontSize, Color(firstColor.toULong()), Color(secondColor.toULong()), tabs, selectedIndex, modifier ?: Modifier, onTabSelected ?: {})
}
