package com.torvetra.ms.components.utils

import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// Single-line label shown inside a tab.
internal class CheckButtonDoubleTitle(
    private val fontSize: Int?,
    private val title: String
) {

    @Composable
    operator fun invoke() {
        // fontSize must be non-null, or the call throws a NullPointerException. The text is kept
        // to one line and sized to its own width.
        Text(
            title,
            modifier = Modifier.wrapContentWidth(),
            color = Color(4283321934L),
            fontSize = fontSize!!.sp,
            fontWeight = FontWeight.Medium,
            maxLines = 1
        )
    }
}
