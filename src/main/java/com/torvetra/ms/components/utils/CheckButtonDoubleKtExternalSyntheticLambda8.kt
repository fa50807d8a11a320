package com.torvetra.ms.components.utils

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

// Recomposition callback that re-runs the composable with the captured arguments.
class CheckButtonDoubleKtExternalSyntheticLambda8(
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
) : (Composer, Int) -> Any? {

    /**
     * selectedIndex is a plain captured Int, so a rerun redraws with the index as it was captured.
     * Argument order must match checkButtonDoubleContent8.
     */
    override fun invoke(composer: Composer, changedFlags: Int): Any? =
        checkButtonDoubleContent8(firstDp, secondDp, thirdDp, fontSize, firstColor, secondColor, tabs, selectedIndex, modifier, onTabSelected, changed, defaults, composer, changedFlags)
}
