package com.torvetra.ms.components.utils

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ButtonUtil(
    modifier: Modifier = Modifier,
    text: String = "",
    width: Dp = 140.dp,
    height: Dp = 40.dp,
    radius: Dp = 10.dp,
    fontSize: TextUnit = 14.sp,
    onClick: () -> Unit = {}
) {
    // Modifier order matters here. The clip comes before the background and the clickable, so both
    // the yellow fill and the press ripple stay inside the rounded corners. The caller's modifier
    // is applied first, ahead of the fixed size.
    Box(
        modifier = modifier
            .width(width)
            .height(height)
            .clip(RoundedCornerShape(radius))
            .background(Color(0xFFFFD364))
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = Color(0xFF343434),
            fontSize = fontSize,
            fontWeight = FontWeight.Medium
        )
    }
}

@Composable
fun ButtonUtilCenter(
    modifier: Modifier = Modifier,
    text: String = "",
    width: Dp = 140.dp,
    height: Dp = 40.dp,
    radius: Dp = 10.dp
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Two equal-weight spacers split the leftover row width evenly, which centres the
        // fixed-size box horizontally.
        Spacer(modifier = Modifier.weight(1f))
        // This box repeats the ButtonUtil styling, but with a fixed 14.sp font size.
        Box(
            modifier = Modifier
                .width(width)
                .height(height)
                .clip(RoundedCornerShape(radius))
                .background(Color(0xFFFFD364))
                .clickable(onClick = { }),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = text,
                color = Color(0xFF343434),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
        }
        // This spacer must keep the same weight as the first one, or the box shifts off centre.
        Spacer(modifier = Modifier.weight(1f))
    }
}
