package com.torvetra.ms.components.utils

import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// Single-line label shown inside a tab.
internal class CheckButtonDouble3Title(
    private val fontSize: Int?,
    private val title: String
) {

    @Composable
    operator fun invoke() {
        // fontSize must be set, since a null value throws a NullPointerException. Long titles are
        // held to one line.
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
