package com.torvetra.ms.pages.user

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.torvetra.ms.DialogConfig
import com.torvetra.ms.DialogManager
import com.torvetra.ms.R
import com.torvetra.ms.components.utils.Input
import com.torvetra.ms.components.utils.MultiLineInput
import com.torvetra.ms.components.utils.TitleBar
import com.torvetra.ms.components.utils.getScreenWidth
import com.torvetra.ms.infrastructure.user.FeedbackReq
import com.torvetra.ms.infrastructure.user.UserModel

@Composable
fun FeeBack() {
    val email = remember{ mutableStateOf("") }
    val content = remember { mutableStateOf("") }
    val userModel = UserModel()
    val source = remember { MutableInteractionSource() }
   // The no-ripple, no-op clickable makes the whole column take taps, so a tap on empty background
   // lands here rather than on anything beneath.
   Column(modifier = Modifier.fillMaxHeight().background(Color(0xFFF6F3EE)).clickable(interactionSource = source, indication = null, onClick = {})) {
       TitleBar(title = "反馈与建议");
       Row(
           modifier = Modifier.padding(top= 40.dp),
           horizontalArrangement = Arrangement.Start,
           verticalAlignment = Alignment.Bottom
       ) {
           Spacer(modifier = Modifier.width(39.dp))
           Text("您的联系方式", color = Color(0xFF343434), fontSize = 14.sp, fontWeight = FontWeight.Medium);
           Spacer(modifier = Modifier.weight(1f))
           Image(painter = painterResource(id = R.drawable.feeback_phone), contentDescription = "", modifier = Modifier.width(138.dp), contentScale = ContentScale.Fit)
           Spacer(modifier = Modifier.width(22.dp))
       }
       Row(
           horizontalArrangement = Arrangement.Start,
           verticalAlignment = Alignment.Top
       ) {
           Spacer(modifier = Modifier.weight(1f))
           // The weighted spacers on both sides centre the field at screen width minus 44dp. In
           // the 392dp preview that gives a 348dp field with 22dp on each side.
           Box (modifier = Modifier.width(getScreenWidth() - 44.dp).padding(top = 6.dp), contentAlignment = Alignment.TopStart) {
               Input("邮箱", email, textChange = {}, height = 48.dp, fontSize = 14, hintSize = 14, maxLength = 30) ;
           }
           Spacer(modifier = Modifier.weight(1f))
       }
       Text("您的宝贵建议/反馈", color = Color(0xFF343434), fontSize = 14.sp, fontWeight = FontWeight.Medium, modifier = Modifier.padding(start = 39.dp).padding(top = 33.dp))
       Row(
           horizontalArrangement = Arrangement.Start,
           verticalAlignment = Alignment.Top
       ) {
           Spacer(modifier = Modifier.weight(1f))
           Box (modifier = Modifier.padding(top = 6.dp).width(getScreenWidth() - 44.dp), contentAlignment = Alignment.TopStart) {
               // The Box draws children in order, so this image sits under the input. The
               // transparent border below lets the image act as the visible frame.
               Image(painter = painterResource(id = R.drawable.feedback_bg), contentDescription = "", modifier = Modifier.width(getScreenWidth() - 44.dp), contentScale = ContentScale.Fit)
               MultiLineInput("在这里输入您对我们宝贵的建议/反馈", content, textChange = {}, height = 200.dp, backgroundColor = Color.Transparent, fontSize = 14, hintSize = 14, maxLength = 200);
           }
           Spacer(modifier = Modifier.weight(1f))
       }
       Row(
           horizontalArrangement = Arrangement.Start,
           verticalAlignment = Alignment.Top
       ) {
           Spacer(modifier = Modifier.weight(1F))
           Box (modifier = Modifier.padding(top= 100.dp).width(140.dp).height(40.dp).clip(RoundedCornerShape(10.dp)).background(Color(0xFFFFD364)).clickable {
               // Both fields are sent as they are, even when empty.
               userModel.feedback(FeedbackReq(email.value, content.value), callback = { resp ->
                   if(resp?.code == 200) {
                       content.value = "";
                       email.value = "";
                       DialogManager.showDialog(DialogConfig(content = FeedbackToasts.submitted));
                   }
               });

           }, contentAlignment = Alignment.Center) {
               Text("提交", color = Color(0xFF343434), fontSize = 14.sp, fontWeight = FontWeight.Medium);
           }
           Spacer(modifier = Modifier.weight(1F))
       }

   }
}
/**
 * These sizes match the 392dp width used in the centring example above.
 */
@Preview(showBackground = true, widthDp = 392, heightDp = 851)
@Composable
fun FeeBackPreview() {
    FeeBack();
}
