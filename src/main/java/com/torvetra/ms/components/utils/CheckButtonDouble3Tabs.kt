package com.torvetra.ms.components.utils

import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

// One tab per title; clicking only reports the index, the selection state is left to the caller.
internal class CheckButtonDouble3Tabs(
    private val tabs: List<String>?,
    private val tabIndex: MutableState<Int>,
    private val onTabSelected: (Int) -> Unit,
    private val fontSize: Int?
) {

    @Composable
    operator fun invoke() {
        // A null tabs list throws a NullPointerException, and an empty one draws no tabs. The
        // highlight moves only if the caller writes tabIndex in onTabSelected.
        tabs!!.forEachIndexed { index, title ->
            Tab(
                selected = tabIndex.value == index,
                onClick = { onTabSelected(index) },
                text = { CheckButtonDouble3Title(fontSize, title)() }
            )
        }
    }
}
