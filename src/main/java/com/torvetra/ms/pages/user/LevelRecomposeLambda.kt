package com.torvetra.ms.pages.user

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Holds every argument of one CheckBtn call so the whole call can be replayed later.
 */
class LevelRecomposeLambda(
    private val firstSize: Dp,
    private val secondSize: Dp,
    private val thirdSize: Dp,
    private val firstNumber: Int?,
    private val firstColor: Long,
    private val secondColor: Long,
    private val items: List<String>,
    private val secondNumber: Int?,
    private val modifier: Modifier,
    private val onSelect: (Int) -> Unit,
    private val changed: Int,
    private val defaults: Int
) : @Composable () -> Unit {
    /**
     * Passes the stored values in the same order they were captured.
     */
    @Composable
    override fun invoke(): Unit = CheckBtn(
        firstSize,
        secondSize,
        thirdSize,
        firstNumber,
        Color(firstColor.toULong()),
        Color(secondColor.toULong()),
        items,
        secondNumber,
        modifier,
        onSelect
    )
}
