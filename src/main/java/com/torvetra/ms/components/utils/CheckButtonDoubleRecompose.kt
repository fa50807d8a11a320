package com.torvetra.ms.components.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

// Recomposition callback that re-runs the composable with the captured arguments.
class CheckButtonDoubleRecompose(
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
    val onClick: (() -> Unit)?,
    val changed: Int,
    val changed1: Int,
    val defaults: Int
) : @Composable () -> Unit {

    /**
     * This variant carries two captured change masks, changed and changed1, plus defaults. Keep the
     * order in step with CheckButtonDouble.
     */
    @Composable
    override fun invoke() =
        CheckButtonDouble(firstDp, secondDp, thirdDp, fontSize, Color(firstColor.toULong()), Color(secondColor.toULong()), tabs, selectedIndex, modifier ?: Modifier, onTabSelected ?: {}, onClick)
}
