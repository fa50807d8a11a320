package com.torvetra.ms.pages.manifestation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.torvetra.ms.DialogConfig
import com.torvetra.ms.DialogManager
import com.torvetra.ms.R
import com.torvetra.ms.components.motivate.MotivateManifestation
import com.torvetra.ms.components.utils.ButtonUtil
import com.torvetra.ms.components.utils.getScreenWidth
import com.torvetra.ms.entity.guild.GuildEntity
import com.torvetra.ms.entity.shareparam.ShareParamEntity
import com.torvetra.ms.entity.util.TokenManager
import com.torvetra.ms.infrastructure.manifestation.Manifestation
import com.torvetra.ms.pages.user.localNavController

@Composable
fun ManifestationSelect(
    selecting: MutableState<Boolean>,
) {
    val state = rememberScrollState()
    val controller = localNavController.current
    // Keyed on Unit, this runs once per entry into the composition, not on every recomposition;
    // the guide check and the motivate dialog both fire from here.
    LaunchedEffect(Unit) {
        // 显化引导：选择模版这一步只弹一次
        if (ShareParamEntity.manifestationSelectTemplateGuild4) {
            // The flag is cleared before the guide pops, so even if the popup is dismissed or the
            // screen leaves early, this step never shows the guide again.
            ShareParamEntity.manifestationSelectTemplateGuild4 = false
            GuildEntity.popBg(1.dp, 1.dp, 2.dp, DpOffset(0.dp, 0.dp))
            GuildEntity.guildPop(
                "三步成愿",
                "上下滑动，选择一个显化模版，去填写（2/3）",
                "知道了"
            ) {
                DialogManager.dismissDialogAll()
            }
        }
        // Runs after the guide block on every entry, so the motivate dialog can be queued
        // alongside the guide popup on first visit.
        manifestationSelectMotivate()
    }
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        ManifestationSelectTitle(selecting)

        // Only this inner column scrolls; the title row above stays fixed.
        Column(
            modifier = Modifier.verticalScroll(state),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            ManifestationSelectAIButton()
            Manifestation.allTemplate.forEach {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .padding(start = 33.dp)
                        .height(147.dp)
                        .clickable {
                            // Template rows navigate through ShareParamEntity.router, while the AI
                            // and "moreTemplate" entries use the local nav controller; a route in
                            // it.path must be registered with that router.
                            ShareParamEntity.router.navigate(it.path)
                        },
                ) {
                    Image(
                        painter = painterResource(id = it.img),
                        contentDescription = "",
                        modifier = Modifier
                            .width(it.imgWidth.dp)
                            .height(it.imgHeight.dp),
                        contentScale = ContentScale.Crop,
                    )

                    Spacer(modifier = Modifier.width(22.dp))

                    Column(
                        modifier = Modifier
                            .padding(top = 22.dp)
                            .padding(end = 23.dp),
                        horizontalAlignment = Alignment.Start,
                        verticalArrangement = Arrangement.Top,
                    ) {
                        Row(
                            modifier = Modifier,
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(
                                text = it.title,
                                color = Color(0xFF4E4E4E),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium,
                            )
                            // weight is only available inside the Row scope; it pushes the arrow
                            // icon to the right edge of the text column.
                            Spacer(modifier = Modifier.weight(1f))
                            Image(
                                painter = painterResource(id = R.drawable.manifestation_select_right),
                                contentDescription = "",
                                modifier = Modifier
                                    .width(14.dp)
                                    .height(14.dp),
                                contentScale = ContentScale.Crop,
                            )
                        }

                        Spacer(modifier = Modifier.height(5.dp))
                        Text(
                            text = it.description,
                            color = Color(0xFFB3B3B3),
                            fontSize = 10.sp,
                            fontWeight = FontWeight.W400,
                        )

                        // Inside the column this takes the leftover height of the 147dp row,
                        // keeping title and description at the top.
                        Spacer(modifier = Modifier.weight(1f))

                    }

                }

                // Each template is followed by a 12dp strip in the background colour, acting as a
                // separator.
                Spacer(
                    modifier = Modifier
                        .height(12.dp)
                        .fillMaxWidth()
                        .background(Color(0xFFF3EDE5))
                )
            }

            // Together with the last template's 12dp strip this gives 17dp of background before
            // the "more templates" button.
            Spacer(
                modifier = Modifier
                    .height(5.dp)
                    .fillMaxWidth()
                    .background(Color(0xFFF3EDE5))
            )

            Row(
                modifier = Modifier.background(Color(0xFFF3EDE5)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Spacer(modifier = Modifier.weight(1f))
                Image(
                    painter = painterResource(id = R.drawable.manifestation_more_template_button),
                    contentDescription = "",
                    modifier = Modifier
                        .width(200.dp)
                        .height(48.dp)
                        .clickable {
                            // The controller comes from a composition local and may be null; then
                            // the tap does nothing.
                            controller?.navigate("moreTemplate")
                        },
                    contentScale = ContentScale.Crop,
                )
                Spacer(modifier = Modifier.weight(1f))
            }

            // The 140dp tail keeps the last content scrollable above anything drawn over the
            // bottom of the screen.
            Spacer(
                modifier = Modifier
                    .height(140.dp)
                    .fillMaxWidth()
                    .background(Color(0xFFF3EDE5))
            )

        }
    }
}


private fun manifestationSelectMotivate(){
    // The text is read once here and captured by the dialog content, so later changes to the
    // entity do not alter a dialog already shown.
    val motivateStr = ShareParamEntity.motivateEntity.getMotivateManifestation() // 显化鼓舞文字
    // An empty string means there is no motivate text, and no dialog is shown.
    if (motivateStr != "") {
        DialogManager.showDialog(
            config = DialogConfig(
                content = {
                    // 鼓舞跳框 自定义组件
                    MotivateManifestation(motivateStr)
                },
            )
        )
    }
}

@Composable
fun ManifestationSelectTitle(selecting: MutableState<Boolean>,) {
    Row(
        modifier = Modifier
            .padding(top = 18.dp)
            .padding(start = 23.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(id = R.drawable.back),
            contentDescription = "",
            modifier = Modifier
                .width(5.dp)
                .height(9.dp)
                .clickable {
                    // Back only clears the caller's selecting flag; no navigation happens here, so
                    // the parent decides what to show instead.
                    selecting.value = false
                },
            contentScale = ContentScale.Crop,
        )

        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = "请选择显化类别",
            color = Color(0xFF4E4E4E),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
        )
        Spacer(modifier = Modifier.weight(1f))

    }
}

@Composable
fun ManifestationSelectAIButton() {

    val controller = localNavController.current

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .padding(top = 18.dp + 8.dp, start = 22.dp, end = 8.dp, bottom = 8.dp)
            .width(getScreenWidth() - 44.dp)
            .height(82.dp)
            .shadow(
                elevation = 8.dp,
                shape = RoundedCornerShape(12.dp),
                ambientColor = Color(0xFFD4D4D4),
                spotColor = Color(0xFFD4D4D4),
            )
            .background(Color.White, RoundedCornerShape(12.dp))
            ,
    ) {
        Column(
            modifier = Modifier.padding(start = 25.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            Image(
                painter = painterResource(id = R.drawable.template_ai_btn_text),
                contentDescription = "",
                modifier = Modifier
                    .width(126.dp)
                    .height(21.dp)
                    .clickable {
                    },
            )

            Spacer(modifier = Modifier.height(10.dp))


            ButtonUtil(
                text = "点击前往",
                width = 82.dp,
                height = 27.dp,
                fontSize = 13.sp,
                radius = 8.dp,
                onClick = {
                    val check = TokenManager.checkTokenAndPop()
                    if (check) {
                        // 跳转ai
                        controller?.navigate("manifestationAi")
                    }
                },
            )

        }

        Spacer(modifier = Modifier.weight(1f))
        Image(
            painter = painterResource(id = R.drawable.to_ai_btn_right),
            contentDescription = "",
            modifier = Modifier
                .padding(end = 26.dp)
                .width(123.dp)
                .height(47.dp)
                .clickable {
                },
            contentScale = ContentScale.FillWidth,
        )

    }
}

@Preview
@Composable
fun ManifestationSelectAIButtonPreview() {
    ManifestationSelectAIButton()
}
