package com.torvetra.ms.components.motivate

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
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

/**
 * The day's encouragement on the template choice, shown through DialogManager.
 */
@Composable
fun MotivateManifestation(motivate: String) {
    // Only the icon differs from MotivateProfile.
    MotivatePop(motivate, R.drawable.manifestation_magicwand)
}

/**
 * The day's encouragement in the profile editor, shown through DialogManager.
 */
@Composable
fun MotivateProfile(motivate: String) {
    MotivatePop(motivate, R.drawable.profilehome_write)
}

/**
 * A back press, an outside tap and the "知道了" button all close the popup through DialogManager.
 */
@Composable
private fun MotivatePop(motivate: String, image: Int) {
    Dialog(onDismissRequest = { DialogManager.dismissDialog() }) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(Color.White)
                .width(getScreenWidth() - 42.dp)
                .padding(vertical = 20.dp, horizontal = 16.dp)
        ) {
            Image(painter = painterResource(id = image), contentDescription = "", modifier = Modifier.size(40.dp))
            Spacer(Modifier.height(14.dp))
            Text(
                text = motivate,
                color = Color(0xFF4E4E4E),
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(20.dp))
            PopButton("知道了", Color(0xFFFFD364), Color(0xFF2E2E2E)) { DialogManager.dismissDialog() }
        }
    }
}
