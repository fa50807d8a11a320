package com.torvetra.ms.components.utils

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

// Recomposition callback that re-runs the composable with the captured arguments.
class CheckButtonDoubleKtExternalSyntheticLambda3(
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
) : (Composer, Int) -> Any? {

    /**
     * This variant carries two captured change masks, changed and changed1, plus defaults, and
     * forwards them unchanged with the new flags. Keep the order in step with
     * checkButtonDoubleContent3.
     */
    override fun invoke(composer: Composer, changedFlags: Int): Any? =
        checkButtonDoubleContent3(firstDp, secondDp, thirdDp, fontSize, firstColor, secondColor, tabs, selectedIndex, modifier, onTabSelected, onClick, changed, changed1, defaults, composer, changedFlags)
}
