package com.torvetra.ms.components.utils

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

// Recomposition callback that re-runs the composable with the captured arguments.
class CheckButtonDoubleKtExternalSyntheticLambda1(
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
) : (Composer, Int) -> Any? {

    /**
     * Arguments are handed on in the callee's parameter order, so a field added or reordered here
     * must match checkButtonDoubleContent1. The stored tabIndex is the state holder itself, so a
     * rerun reads its current value.
     */
    override fun invoke(composer: Composer, changedFlags: Int): Any? =
        checkButtonDoubleContent1(firstDp, secondDp, thirdDp, fontSize, firstColor, secondColor, tabs, tabIndex, modifier, onTabSelected, changed, defaults, composer, changedFlags)
}
