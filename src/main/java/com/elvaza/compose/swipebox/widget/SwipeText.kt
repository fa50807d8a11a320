package com.elvaza.compose.swipebox.widget

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Row-scoped swipe action whose only content is the given text slot; background, weight and click
 * handling come from SwipeContent.
 */
@Composable
fun RowScope.SwipeText(
    background: Color = Color.White,
    weight: Float = 1f,
    onClick: () -> Unit,
    text: @Composable () -> Unit
) {
    SwipeContent(background, weight, onClick) {
        text()
    }
}
