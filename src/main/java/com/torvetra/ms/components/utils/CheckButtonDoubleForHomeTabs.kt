package com.torvetra.ms.components.utils

import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

// One tab per title; clicking selects the tab and then reports the index.
internal class CheckButtonDoubleForHomeTabs(
    private val tabs: List<String>?,
    private val tabIndex: MutableState<Int>,
    private val onTabSelected: (Int) -> Unit,
    private val fontSize: Int?
) {

    @Composable
    operator fun invoke() {
        // A null tabs list throws a NullPointerException, and an empty one draws nothing. The
        // state is written before the callback runs, so onTabSelected already sees the new index.
        tabs!!.forEachIndexed { index, title ->
            Tab(
                selected = tabIndex.value == index,
                onClick = {
                    tabIndex.value = index
                    onTabSelected(index)
                },
                text = { CheckButtonDoubleForHomeTitle(fontSize, title)() }
            )
        }
    }
}
