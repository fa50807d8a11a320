package com.torvetra.ms.components.utils

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import com.torvetra.ms.DialogManager
import com.torvetra.ms.R

/**
 * A notice with two buttons. The parameters follow the positional callers: the left button
 * (e.g. "详情") runs leftClick, the right one (e.g. "知道了") runs rightClick.
 */
@Composable
fun CommonPop(
    title: String,
    content: String,
    leftText: String,
    rightText: String,
    rightClick: () -> Unit,
    leftClick: () -> Unit,
) {
    // Back press or an outside tap closes the pop through DialogManager, the same way the buttons
    // would.
    Dialog(onDismissRequest = { DialogManager.dismissDialog() }) {
        Box(
            contentAlignment = Alignment.TopCenter, modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(Color.White)
                .width(getScreenWidth() - 42.dp)
                .height(210.dp)
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Row(
                    modifier = Modifier.padding(top = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(R.drawable.bell),
                        contentDescription = "",
                        modifier = Modifier
                            .width(13.dp)
                            .height(15.dp)
                    )
                    Spacer(Modifier.width(3.dp))
                    Text(text = title, color = Color(0xFF717171), fontSize = 14.sp, fontWeight = FontWeight.Medium)
                }
                // The two weighted spacers split the free height equally, so the content text sits
                // midway between the title row and the buttons.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = content,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = Color(0xFF717171),
                    fontSize = 14.sp, fontWeight = FontWeight.W400
                )
                Spacer(modifier = Modifier.weight(1f))
                // The buttons need 139 + 21 + 139 = 299dp, so both fit only when the screen is at
                // least 341dp wide.
                Row(modifier = Modifier.padding(bottom = 11.dp), horizontalArrangement = Arrangement.Start) {
                    PopButton(leftText, Color(0xFFE6E6E6), Color(0xFF989898), leftClick)
                    Spacer(modifier = Modifier.width(21.dp))
                    PopButton(rightText, Color(0xFFFFD364), Color(0xFF2E2E2E), rightClick)
                }
            }
        }
    }
}

/**
 * The 139x40 button of the pops in this package and components.user.
 */
@Composable
fun PopButton(text: String, background: Color, textColor: Color, onClick: () -> Unit) {
    // Clip comes before background and clickable, so the fill and the press ripple both keep the
    // rounded corners.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(10.dp))
            .background(background)
            .clickable(onClick = onClick)
            .width(139.dp)
            .height(40.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(text = text, color = textColor, fontSize = 14.sp, fontWeight = FontWeight.Medium)
    }
}
