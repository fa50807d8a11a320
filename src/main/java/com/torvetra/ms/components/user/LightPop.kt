package com.torvetra.ms.components.user

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import com.torvetra.ms.R
import com.torvetra.ms.components.utils.PopButton
import com.torvetra.ms.components.utils.getScreenWidth
import com.torvetra.ms.infrastructure.user.NotifyLight

/**
 * A wish-value reward: what earned it, the points added and the new total. Closing it in any way
 * runs onClose.
 */
@Composable
fun LightPop(content: NotifyLight, onClose: () -> Unit) {
    // onClose serves both the button and any dismissal, so it must hide the dialog itself; nothing
    // else here does.
    Dialog(onDismissRequest = onClose) {
        // There is no horizontal padding, so the banner spans the card edge to edge. The clip also
        // rounds the banner's top corners.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(Color.White)
                .width(getScreenWidth() - 42.dp)
                .padding(bottom = 20.dp)
        ) {
            // Crop fills the full 120.dp height and trims the picture's sides or top and bottom to
            // fit.
            Image(
                painter = painterResource(id = R.drawable.lightpop_banner),
                contentDescription = "",
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .width(getScreenWidth() - 42.dp)
                    .height(120.dp)
            )
            Spacer(Modifier.height(14.dp))
            Text(text = content.content, color = Color(0xFF4E4E4E), fontSize = 15.sp, fontWeight = FontWeight.Medium)
            Spacer(Modifier.height(10.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(painter = painterResource(id = R.drawable.lightpop_light), contentDescription = "", modifier = Modifier.size(20.dp))
                Spacer(Modifier.width(4.dp))
                // addWishValue goes in as is, so 5 shows "+5许愿值".
                Text(text = "+${content.addWishValue}许愿值", color = Color(0xFFE9A400), fontSize = 18.sp, fontWeight = FontWeight.Bold)
            }
            Spacer(Modifier.height(6.dp))
            Text(text = "当前许愿值：${content.wishValue}", color = Color(0xFFA4A4A4), fontSize = 12.sp)
            Spacer(Modifier.height(20.dp))
            PopButton("收下", Color(0xFFFFD364), Color(0xFF2E2E2E), onClose)
        }
    }
}
