package com.torvetra.ms.components.user

import androidx.compose.foundation.background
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
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.torvetra.ms.DialogConfig
import com.torvetra.ms.DialogManager
import com.torvetra.ms.components.utils.PopButton
import com.torvetra.ms.components.utils.getScreenWidth
import com.torvetra.ms.pages.user.LoginContents

/**
 * First-run consent. It can only be left through its two buttons; the two agreement names open
 * the full texts as sheets above it.
 */
@Composable
fun AgreementPop(onAgree: () -> Unit, onDisagree: () -> Unit) {
    val linkStyle = TextLinkStyles(SpanStyle(color = Color(0xFF417FCB)))
    // Link tags only label the spans; clicks go to the lambdas. Each lambda shows its agreement
    // through DialogManager while this dialog stays open.
    val text = buildAnnotatedString {
        append("欢迎使用梦神！我们非常重视您的个人信息和隐私保护。使用前请仔细阅读")
        withLink(LinkAnnotation.Clickable("user", linkStyle) {
            DialogManager.showDialog(DialogConfig(content = LoginContents.userAgreementWindow))
        }) { append("《用户协议》") }
        append("和")
        withLink(LinkAnnotation.Clickable("privacy", linkStyle) {
            DialogManager.showDialog(DialogConfig(content = LoginContents.privacyAgreementWindow))
        }) { append("《隐私政策》") }
        append("。点击“同意”即表示您已阅读并同意全部条款。")
    }
    // Back and outside taps are switched off and onDismissRequest is empty, so the dialog never
    // closes by itself. onAgree and onDisagree must take it down.
    Dialog(
        onDismissRequest = { },
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    ) {
        // The card is 42.dp narrower than the screen, 21.dp per side when centred: 318.dp on a
        // 360.dp screen.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(Color.White)
                .width(getScreenWidth() - 42.dp)
                .padding(vertical = 20.dp, horizontal = 16.dp)
        ) {
            Text("用户协议与隐私政策", color = Color(0xFF343434), fontSize = 16.sp, fontWeight = FontWeight.Medium)
            Spacer(Modifier.height(14.dp))
            // The link spans are clickable through their annotations, so this Text needs no click
            // handler.
            Text(text = text, color = Color(0xFF717171), fontSize = 14.sp)
            Spacer(Modifier.height(20.dp))
            Row {
                PopButton("不同意", Color(0xFFE6E6E6), Color(0xFF989898), onDisagree)
                Spacer(Modifier.width(21.dp))
                PopButton("同意", Color(0xFFFFD364), Color(0xFF2E2E2E), onAgree)
            }
        }
    }
}
