package com.torvetra.ms.components.utils

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.torvetra.ms.R

@Composable
fun AddImageIcon() {
    // onClick is empty, so pressing this button does nothing beyond the ripple.
    IconButton(
        onClick = {},
        modifier = Modifier
            .size(48.dp) // 调整整体大小
    ) {
        // With contentDescription set to null, accessibility services skip this icon.
        Icon(
            painter = painterResource(id = R.drawable.ic_add_image),
            modifier = Modifier,
            contentDescription = null,
            tint = Color(0xFF666666)
        )
    }
}
