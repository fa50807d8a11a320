package com.torvetra.ms.pages.user

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Holds every argument of one recomposeLevel call so the whole call can be replayed later; the
 * Composer and change flags come in at invoke time.
 */
class LevelRecomposeLambda(
    private val firstSize: Dp,
    private val secondSize: Dp,
    private val thirdSize: Dp,
    private val firstNumber: Int?,
    private val firstColor: Long,
    private val secondColor: Long,
    private val items: List<*>,
    private val secondNumber: Int?,
    private val modifier: Modifier,
    private val onSelect: Function1<*, *>,
    private val changed: Int,
    private val defaults: Int
) : Function2<Composer?, Int, Unit> {
    /**
     * Passes the stored values in the same order they were captured, then the live composer and
     * flags, so a skipped group recomposes with unchanged inputs.
     */
    override fun invoke(composer: Composer?, changedFlags: Int): Unit = recomposeLevel(
        firstSize,
        secondSize,
        thirdSize,
        firstNumber,
        firstColor,
        secondColor,
        items,
        secondNumber,
        modifier,
        onSelect,
        changed,
        defaults,
        composer,
        changedFlags
    )
}
