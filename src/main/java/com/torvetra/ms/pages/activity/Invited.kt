package com.torvetra.ms.pages.activity

import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.smarttoolfactory.screenshot.ScreenshotBox
import com.smarttoolfactory.screenshot.rememberScreenshotState
import com.torvetra.ms.R
import com.torvetra.ms.components.utils.ButtonUtil
import com.torvetra.ms.components.utils.DialogMonitor
import com.torvetra.ms.components.utils.screenWidth
import com.torvetra.ms.entity.util.saveImageBitmapToGallery
import com.torvetra.ms.infrastructure.activyty.InvitedModel
import com.torvetra.ms.infrastructure.activyty.InvitedRecordData
import com.torvetra.ms.pages.user.localNavController

@Composable
fun Invited(modifier: Modifier = Modifier) {
    val scrollState = rememberScrollState()
    val showPoster = remember {
        mutableStateOf(false)
    }
    val inviteCode = remember {
        mutableStateOf("")
    }
    val screenshotState = rememberScreenshotState()
    val context = LocalContext.current
    // A new InvitedModel is created on every recomposition because it is not remembered. Callbacks
    // capture whichever instance was current when they were created.
    val model = InvitedModel()
    val controller = localNavController.current


    // Once the poster has been captured, save it and close the overlay
    LaunchedEffect(key1 = screenshotState.imageBitmap) {
        screenshotState.imageBitmap?.let { bitmap ->
            saveImageBitmapToGallery(context, bitmap, "123") {
                Toast.makeText(context, "图片保存成功", Toast.LENGTH_SHORT).show()
                showPoster.value = false
            }
        }
    }

    Box(modifier = Modifier) {
        Column(modifier = Modifier.verticalScroll(scrollState)) {
            Image(
                painter = painterResource(id = R.drawable.invited_banner),
                contentDescription = "",
                contentScale = ContentScale.FillWidth,
                modifier = Modifier.width(screenWidth)
            )
            InvitedCenter {
                // The code is fetched only while it is still empty. After one successful fetch,
                // later taps reuse it and open the poster without a network call.
                if (inviteCode.value == "") {
                    model.codeGet {
                        // A null response or an empty code keeps the poster closed.
                        if (!it?.code.isNullOrEmpty()) {
                            inviteCode.value = it?.code ?: ""
                            showPoster.value = true
                        }
                    }
                } else {
                    showPoster.value = true
                }
            }
            InvitedRule()
            InvitedRewards()
        }

        // Paired with indication = null below, so tapping the back arrow shows no ripple.
        val source = remember { MutableInteractionSource() }
        Image(
            painter = painterResource(id = R.drawable.to_left),
            contentDescription = "",
            contentScale = ContentScale.Fit,
            modifier = Modifier
                .padding(top = 30.dp)
                .padding(start = 20.dp)
                .height(9.dp)
                .clickable(interactionSource = source, indication = null) {
                    controller?.popBackStack()
                }
        )
        // Declared last in the outer Box, so the overlay draws above the scrolling content and the
        // back arrow.
        if (showPoster.value) {
            Box(modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.5f))
                .clickable {
                    showPoster.value = false
                }, contentAlignment = Alignment.Center
            ) {
                Column {
                    // The screenshot covers only the poster inside this box. The save button and
                    // the dim backdrop sit outside it, so they are not in the saved image.
                    ScreenshotBox(screenshotState = screenshotState) {
                        InvitedCodePoster(title = inviteCode.value)
                    }
                    ButtonUtil(
                        text = "保存到相册",
                        modifier = Modifier
                            .padding(top = 30.dp)
                            .padding(start = 55.dp)
                    ) {
                        Log.e("ssdfsd", "ssdd")
                        // capture() fills screenshotState.imageBitmap; that change is the key of
                        // the LaunchedEffect above, which is what saves the image and hides the
                        // overlay.
                        screenshotState.capture()
                    }
                }
            }
        }

    }
}

@Composable
fun InvitedRewards(modifier: Modifier = Modifier) {
    val model = InvitedModel()
    val invitedRecordData = remember {
        mutableStateOf(InvitedRecordData())
    }
    // Keyed on Unit, so the record list loads once when this composable enters composition and is
    // not reloaded on recomposition.
    LaunchedEffect(key1 = Unit) {
        model.recordGet {
            // A null response leaves the previous value, which at first is the default empty
            // InvitedRecordData.
            if (it != null) {
                invitedRecordData.value = it
            }
        }
    }
    val controller = localNavController.current
    Column {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(top = 32.dp)
                .padding(start = 22.dp)
                .height(41.dp)
                .width(screenWidth - 44.dp)
                .background(Color(0xfffffbe7))
        ) {
            Image(
                painter = painterResource(id = R.drawable.invited_gift_icon),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 14.dp)
                    .height(10.dp),
            )
            Text(
                text = "我的奖励",
                color = Color(0xff4e4e4e),
                fontSize = 14.sp,
                lineHeight = 20.sp,
                modifier = Modifier.padding(start = 4.dp)
            )
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painter = painterResource(id = R.drawable.invited_xing_icon),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 12.dp)
                    .height(10.dp),
            )
            Text(
                text = "引导之星",
                color = Color(0xff4e4e4e),
                fontSize = 12.sp,
                lineHeight = 17.sp,
                modifier = Modifier
                    .padding(start = 6.dp)
                    .clickable {
                        controller?.navigate("invitedStar")
                    }
            )
            Image(
                painter = painterResource(id = R.drawable.invited_to),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 3.dp)
                    .padding(end = 10.dp)
                    .height(8.dp)
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        Column {
            // A null list renders no rows. Each record shows the fixed "+10许愿值" text, not a
            // per-record amount.
            invitedRecordData.value.list?.forEach {
                Row(verticalAlignment = Alignment.Top) {
                    Text(
                        text = "用户%s完成注册".format(it.phone),
                        color = Color(0xff4e4e4e),
                        fontSize = 12.sp,
                        lineHeight = 17.sp,
                        modifier = Modifier
                            .padding(start = 37.dp)
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    Text(
                        text = "+10许愿值",
                        color = Color(0xff4e4e4e),
                        fontSize = 12.sp,
                        lineHeight = 23.sp,
                        modifier = Modifier
                            .padding(start = 37.dp)
                            .padding(end = 35.dp)
                    )
                }
                Spacer(modifier = Modifier.height(13.dp))
            }
            Spacer(modifier = Modifier.height(18.dp))
        }
        // This footer is always shown, whether or not any records exist.
        Row(verticalAlignment = Alignment.Top) {
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = "没有更多了",
                color = Color(0xff4f4f4f),
                fontSize = 12.sp,
                modifier = Modifier.padding(top = 30.dp)
            )
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

@Composable
fun InvitedRule(modifier: Modifier = Modifier) {
    Column {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(start = 22.dp)
                .height(41.dp)
                .width(screenWidth - 44.dp)
                .background(Color(0xfffffbe7))
        ) {
            Image(
                painter = painterResource(id = R.drawable.invited_rule_icon),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 14.dp)
                    .height(10.dp),
            )
            Text(
                text = "邀请规则",
                color = Color(0xff4e4e4e),
                fontSize = 14.sp,
                lineHeight = 20.sp,
                modifier = Modifier.padding(start = 4.dp)
            )
        }

        Text(
            text = "1.通过将邀请码发送给好友，好友注册时填写邀请码，注册后成功被邀请方添加一个显化目标即算邀请成功。",
            color = Color(0xff4e4e4e),
            fontSize = 12.sp,
            lineHeight = 17.sp,
            modifier = Modifier
                .padding(top = 10.dp)
                .padding(horizontal = 37.dp)
        )
        Text(
            text = "2.邀请成功可获得10许愿值+模版体验。最多可邀请7人。",
            color = Color(0xff4e4e4e),
            fontSize = 12.sp,
            lineHeight = 17.sp,
            modifier = Modifier
                .padding(top = 13.dp)
                .padding(horizontal = 37.dp)
        )
    }
}

@Composable
fun InvitedCenter(modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
    val shape = RoundedCornerShape(17.dp)
    Box(
        modifier = Modifier
            .padding(start = 22.dp)
            .offset(y = (-19).dp)
            .clip(shape)
            .width(screenWidth - 44.dp)
            .height(239.dp)
            .background(Color.White)
            .shadow(
                elevation = 1.dp,
                shape = shape,
                ambientColor = Color(0x0F000000),
                spotColor = Color(0x0F000000),
                clip = true
            ), contentAlignment = Alignment.TopStart
    ) {
        // The children of this Box stack on top of each other. Each Row or Column uses top padding
        // to place itself: the left art at 17dp, the right art at 88dp, and the text column from
        // 51dp.
        Row(modifier = Modifier
            .padding(start = 13.dp)
            .padding(top = 17.dp), verticalAlignment = Alignment.Top) {
            Image(
                painter = painterResource(id = R.drawable.invited_banner_left),
                contentDescription = "",
                modifier = Modifier.height(147.dp)
            )
        }

        Row(
            verticalAlignment = Alignment.Top, modifier = Modifier
                .padding(top = 88.dp)
                .padding(end = 20.dp)
        ) {
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painter = painterResource(id = R.drawable.invited_banner_right),
                contentDescription = "",
                modifier = Modifier.height(50.dp)
            )
        }
        // The Spacers with weight(1f) on both sides of the inner Rows center their content
        // horizontally within the card width.
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(top = 51.dp)
            ) {
                Spacer(modifier = Modifier.weight(1f))
                Image(
                    painter = painterResource(id = R.drawable.invited_bi),
                    contentDescription = "",
                    modifier = Modifier.height(19.11.dp)
                )
                Text(
                    text = "10",
                    color = Color(0xffffc532),
                    fontSize = 24.sp,
                    lineHeight = 34.sp,
                    modifier = Modifier.padding(start = 4.dp)
                )
                Text(
                    text = "许愿值/每邀1人",
                    color = Color(0xff4e4e4e),
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                    modifier = Modifier.padding(start = 2.dp)
                )
                Spacer(modifier = Modifier.weight(1f))
            }
            Text(
                text = "邀请越多，奖励越多",
                color = Color(0xff4e4e4e),
                fontSize = 12.sp,
                lineHeight = 17.sp,
                modifier = Modifier.padding(top = 56.dp)
            )
            Row(verticalAlignment = Alignment.Top) {
                Spacer(modifier = Modifier.weight(1f))
                Box(modifier = Modifier
                    .padding(top = 14.dp)
                    .width(216.dp)
                    .height(48.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(Color(0xffffd364))
                    .clickable { onClick() },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "立即邀请",
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        color = Color(0xff343434)
                    )
                }
                Spacer(modifier = Modifier.weight(1f))
            }
        }

    }
}

/**
 * The preview places DialogMonitor before Invited, so anything it draws comes first in composition
 * order.
 */
@Preview
@Composable
fun InvitedPreview() {
    DialogMonitor()
    Invited()
}
