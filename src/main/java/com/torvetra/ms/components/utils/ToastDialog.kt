package com.torvetra.ms.components.utils

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import com.torvetra.ms.DialogManager

/**
 * A short message shown through DialogManager; it closes itself after the given seconds.
 */
@Composable
fun ToastDialog(tip: String, seconds: Int) {
    // LaunchedEffect(Unit) starts the timer once each time the toast enters composition, so
    // recompositions do not restart the countdown.
    LaunchedEffect(Unit) {
        DialogManager.dismissDialogAfterDelay(seconds.toLong())
    }
    // Back or a tap outside closes the toast early, through the same manager that the timer uses.
    Dialog(onDismissRequest = { DialogManager.dismissDialog() }) {
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(10.dp))
                .background(Color(0xCC000000))
                .padding(horizontal = 24.dp, vertical = 14.dp)
        ) {
            Text(text = tip, color = Color.White, fontSize = 14.sp)
        }
    }
}
