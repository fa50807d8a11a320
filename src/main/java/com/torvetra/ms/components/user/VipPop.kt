package com.torvetra.ms.components.user

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import com.torvetra.ms.DialogManager
import com.torvetra.ms.R
import com.torvetra.ms.components.utils.PopButton
import com.torvetra.ms.components.utils.getScreenWidth
import com.torvetra.ms.entity.shareparam.ShareParamEntity

/**
 * Shown when a feature needs membership: desc says which, and the button opens the member
 * centre.
 */
@Composable
fun VipPop(desc: String) {
    Dialog(onDismissRequest = { DialogManager.dismissDialog() }) {
        // A Box is used so the close icon can sit over the banner's top-right corner, above the
        // column.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(Color.White)
                .width(getScreenWidth() - 42.dp)
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.padding(bottom = 20.dp)) {
                // The banner matches the card width, and the card has no horizontal padding, so it
                // reaches both edges.
                Image(
                    painter = painterResource(id = R.drawable.vippop_banner),
                    contentDescription = "",
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .width(getScreenWidth() - 42.dp)
                        .height(120.dp)
                )
                Spacer(Modifier.height(16.dp))
                Text(
                    text = desc,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = Color(0xFF4E4E4E),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.height(20.dp))
                PopButton("开通会员", Color(0xFFFFD364), Color(0xFF2E2E2E)) { toMemberCenter() }
            }
            // This icon is drawn after the column, so it stays above the banner. Padding comes
            // before clickable, so only the 12.dp icon itself takes taps, set 12.dp in from the
            // corner.
            Image(
                painter = painterResource(id = R.drawable.cha),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(12.dp)
                    .size(12.dp)
                    .clickable { DialogManager.dismissDialog() }
            )
        }
    }
}

/**
 * Told by the server that membership is ending or has ended (content); it offers to renew.
 */
@Composable
fun VipExpirePop(content: String) {
    // Back, an outside tap and 知道了 all only dismiss; 去续费 also navigates.
    Dialog(onDismissRequest = { DialogManager.dismissDialog() }) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(Color.White)
                .width(getScreenWidth() - 42.dp)
                .padding(vertical = 20.dp, horizontal = 16.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(painter = painterResource(id = R.drawable.user_crown), contentDescription = "", modifier = Modifier.size(18.dp))
                Spacer(Modifier.width(4.dp))
                Text("会员到期提醒", color = Color(0xFF343434), fontSize = 16.sp, fontWeight = FontWeight.Medium)
            }
            Spacer(Modifier.height(14.dp))
            Text(text = content, color = Color(0xFF717171), fontSize = 14.sp, textAlign = TextAlign.Center)
            Spacer(Modifier.height(20.dp))
            Row {
                PopButton("知道了", Color(0xFFE6E6E6), Color(0xFF989898)) { DialogManager.dismissDialog() }
                Spacer(Modifier.width(21.dp))
                PopButton("去续费", Color(0xFFFFD364), Color(0xFF2E2E2E)) { toMemberCenter() }
            }
        }
    }
}

/**
 * Dismisses first, so the dialog is gone before navigating. If router is null, only the dismissal
 * happens.
 */
private fun toMemberCenter() {
    DialogManager.dismissDialog()
    ShareParamEntity.router?.navigate("msVip")
}
