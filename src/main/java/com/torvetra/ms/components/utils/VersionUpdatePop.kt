package com.torvetra.ms.components.utils

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import com.torvetra.ms.R

/**
 * The forced-update notice: it has no buttons and cannot be dismissed, so the app is unusable
 * until it is updated from the store.
 */
@Composable
fun VersionUpdatePop() {
    // The empty handler ignores back and outside taps, so nothing in this dialog can close it.
    Dialog(onDismissRequest = { }) {
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(Color.White)
                .width(339.dp)
                .height(220.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text("发现新版本", fontSize = 16.sp, color = Color.Black)
            // The picture is decorative, so its content description is empty.
            Image(
                painter = painterResource(id = R.mipmap.pop_occult),
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 8.dp)
                    .width(90.dp)
                    .height(68.dp)
            )
            // The line break splits the notice into two centred lines.
            Text(
                text = "Android发现新版本\n请前往应用市场升级",
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                color = Color.Black
            )
        }
    }
}
