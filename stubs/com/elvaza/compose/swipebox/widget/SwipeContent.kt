// Part of a small replacement for the swipebox library (not to be had here), written from the app's
// calls: the action buttons shown in a SwipeBox's end strip.
package com.elvaza.compose.swipebox.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp

/** A tappable slot taking weight of the strip, filled with background, content centred. */
@Composable
fun RowScope.SwipeContent(
    background: Color,
    weight: Float,
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    Box(
        Modifier
            .weight(weight)
            .fillMaxHeight()
            .background(background)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}

/** A SwipeContent showing imageVector at iconSize in tint. */
@Composable
fun RowScope.SwipeIcon(
    imageVector: ImageVector,
    contentDescription: String?,
    tint: Color,
    background: Color,
    iconSize: Dp,
    weight: Float,
    onClick: () -> Unit
) {
    SwipeContent(background, weight, onClick) {
        Icon(imageVector, contentDescription, Modifier.size(iconSize), tint = tint)
    }
}
