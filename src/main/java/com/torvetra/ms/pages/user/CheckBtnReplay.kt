package com.torvetra.ms.pages.user

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Holds every argument of one CheckBtn call so the whole call can be replayed later.
 */
class CheckBtnReplay(
    private val width: Dp,
    private val height: Dp,
    private val radius: Dp,
    private val fontSize: Int?,
    private val backgroundColor: Long,
    private val pillColor: Long,
    private val tabs: List<String>,
    private val selectedIndex: Int?,
    private val modifier: Modifier,
    private val onTabSelected: (Int) -> Unit,
    private val changed: Int,
    private val defaults: Int
) : @Composable () -> Unit {
    /**
     * Passes the stored values in the same order they were captured.
     */
    @Composable
    override fun invoke(): Unit = CheckBtn(
        width,
        height,
        radius,
        fontSize,
        Color(backgroundColor.toULong()),
        Color(pillColor.toULong()),
        tabs,
        selectedIndex,
        modifier,
        onTabSelected
    )
}
