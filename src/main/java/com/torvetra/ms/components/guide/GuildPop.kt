package com.torvetra.ms.components.guide

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider

import com.torvetra.ms.components.utils.HighlightOverlay
import com.torvetra.ms.components.utils.PopButton
import com.torvetra.ms.components.utils.getScreenWidth

/**
 * The guide's tip card. It is shown over GuildPopBg, so its own window is not dimmed, and only
 * its button (which closes the guide dialogs) leaves it.
 */
@Composable
fun GuildPop(title: String, content: String, rightText: String, rightClick: () -> Unit) {
    Dialog(onDismissRequest = { }) {
        NoWindowDim()
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(Color.White)
                .width(getScreenWidth() - 42.dp)
                .padding(16.dp)
        ) {
            Text(text = title, color = Color(0xFF343434), fontSize = 16.sp, fontWeight = FontWeight.Medium)
            Spacer(Modifier.height(12.dp))
            Text(text = content, color = Color(0xFF717171), fontSize = 14.sp, fontWeight = FontWeight.W400)
            Spacer(Modifier.height(16.dp))
            PopButton(rightText, Color(0xFFFFD364), Color(0xFF2E2E2E), rightClick)
        }
    }
}

/**
 * Darkens the whole screen except a w x h hole with corner radius r, centred on elementCenter
 * (screen coordinates in dp), so the element the guide points at stays lit.
 */
@Composable
fun GuildPopBg(w: Dp, h: Dp, r: Dp, elementCenter: DpOffset) {
    Dialog(
        onDismissRequest = { },
        properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false)
    ) {
        NoWindowDim()
        Box(modifier = Modifier.fillMaxSize()) {
            HighlightOverlay(
                centerX = elementCenter.x,
                centerY = elementCenter.y,
                width = w,
                height = h,
                cornerRadius = r
            )
        }
    }
}

// The overlay does the darkening, so the dialog window's own dim is turned off.
@Composable
private fun NoWindowDim() {
    val window = (LocalView.current.parent as? DialogWindowProvider)?.window
    SideEffect { window?.setDimAmount(0f) }
}
