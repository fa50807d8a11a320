package com.torvetra.ms.components.utils

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

// Recomposition callback that re-runs the composable with the captured arguments.
class CheckButtonDoubleKtExternalSyntheticLambda5(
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
     * This forwards the captured values unchanged, in checkButtonDoubleContent5's parameter order.
     * Because tabIndex is shared state, a rerun reflects selections made since the capture.
     */
    override fun invoke(composer: Composer, changedFlags: Int): Any? =
        checkButtonDoubleContent5(firstDp, secondDp, thirdDp, fontSize, firstColor, secondColor, tabs, tabIndex, modifier, onTabSelected, changed, defaults, composer, changedFlags)
}
