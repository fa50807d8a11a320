package com.torvetra.ms.pages.user

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.torvetra.ms.R
import com.torvetra.ms.components.utils.TitleBar
import com.torvetra.ms.components.utils.getScreenWidth
import com.torvetra.ms.infrastructure.activyty.InvitedModel
import com.torvetra.ms.infrastructure.activyty.SevenDayTaskGetInfo
import com.torvetra.ms.infrastructure.activyty.SevenDayTaskModel
import com.torvetra.ms.infrastructure.manifestation.ManifestationModel
import com.torvetra.ms.infrastructure.user.UserEntity

@Composable
fun UserLevel(modifier: Modifier = Modifier) {
    // The user is captured once from UserEntity.instance. A later replacement of that instance is
    // not picked up unless this state is written.
    val userState = remember { mutableStateOf(UserEntity.instance) }
    val scrollState = rememberScrollState()

    Column(
        modifier = modifier
            .fillMaxHeight()
            .background(Color(0xfff6f3ee)) // #f6f3ee
    ) {
        TitleBar(
            titleImg = R.drawable.titlebar_level
        )
        Column(modifier = Modifier.verticalScroll(scrollState)) {
            UserLevelHead(userState.value)
            UserLevelRule()
            UserLevelWhat()
            UserLevelTable()
            Spacer(modifier = Modifier.height(40.dp))
        }
    }
}

@Composable
fun UserLevelHead(user: UserEntity) {
    Box(
        modifier = Modifier
            .padding(top = 20.dp)
            .padding(start = 21.dp)
            .width(getScreenWidth() - 42.dp)
            .height(139.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(Color(0xffffffff)), // #ffffff
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 15.dp)
                .padding(top = 19.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                AsyncImage(
                    model = user.formatAvatar(),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .width(38.dp)
                        .clip(RoundedCornerShape(19.dp)),
                    contentScale = ContentScale.Fit
                )
                Column(modifier = Modifier.padding(start = 14.dp)) {
                    Text(
                        text = user.formatName(),
                        color = Color(0xff343434), // #343434
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 16.sp
                    )
                    Text(
                        text = "等级：Lv" + user.getLevel(),
                        color = Color(0xff444444), // #444444
                        fontSize = 10.sp,
                        fontWeight = FontWeight.W400,
                        lineHeight = 10.sp
                    )
                }
            }
            Spacer(modifier = Modifier.height(20.dp))
            // nextLevelProgress is passed straight through as the bar fraction. The indicator
            // expects a value between 0 and 1.
            LinearProgressIndicator(
                progress = user.getNextLevelProgress(),
                modifier = Modifier
                    .clip(RoundedCornerShape(7.5.dp))
                    .fillMaxWidth()
                    .height(15.dp),
                color = Color(0xffffd364), // #ffd364
                backgroundColor = Color(0xfff6f3ee)     // #f6f3ee
            )
            Row(
                modifier = Modifier.padding(top = 11.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "Lv" + user.getLevel(),
                    color = Color(0xff3a3a3a),    // #3a3a3a
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 14.sp
                )
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = "当前",
                    color = Color(0xffaaaaaa),     // #aaaaaa
                    fontSize = 10.sp,
                    fontWeight = FontWeight.W400,
                    lineHeight = 10.sp
                )
                Text(
                    text = user.rays_of_light.toString(),
                    color = Color(0xffe53232),    // #e53232
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 13.sp
                )
                Text(
                    text = "许愿值",
                    color = Color(0xffaaaaaa),     // #aaaaaa
                    fontSize = 10.sp,
                    fontWeight = FontWeight.W400,
                    lineHeight = 10.sp
                )
                Spacer(modifier = Modifier.weight(1f))
                // The right-hand label always shows the level after the current one. There is no
                // upper cap.
                Text(
                    text = "Lv" + (user.getLevel() + 1),
                    color = Color(0xff3a3a3a),    // #3a3a3a
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 14.sp
                )
            }
            Spacer(modifier = Modifier.height(14.dp))
        }
    }
}

@Composable
fun UserLevelTable() {
    Box(
        modifier = Modifier
            .padding(top = 20.dp)
            .padding(start = 21.dp)
            .width(getScreenWidth() - 42.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(Color(0xffffffff)), // #ffffff
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .padding(start = 18.dp)
        ) {
            UserLevelTitle("许愿值与等级的关系")
            Text(
                text = "规则:",
                modifier = Modifier.padding(top = 13.dp),
                color = Color(0xff555555), // #555555
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 14.sp
            )
            Text(
                text = "• 毎20许愿值=1等级",
                modifier = Modifier.padding(top = 6.dp),
                color = Color(0xff787878), // #787878
                fontSize = 12.sp,
            )
            Text(
                text = " • 许愿值累计不可消耗, 只用于等级成长",
                modifier = Modifier.padding(top = 1.dp),
                color = Color(0xff787878), // #787878
                fontSize = 12.sp,
            )
            UserLevelTableLineBg(Modifier.padding(top = 10.dp), "Lv1", "20许愿值")
            UserLevelTableLineBg(Modifier.padding(top = 3.dp), "Lv2", "40许愿值", Color.White)
            UserLevelTableLineBg(Modifier.padding(top = 10.dp), "Lv3", "60许愿值")
            UserLevelTableLineBg(Modifier.padding(top = 3.dp), "Lv5", "100许愿值", Color.White)
            // Each row follows the rule of 20 per level stated above: Lv24 needs 24 × 20 = 480,
            // and Lv56 needs 56 × 20 = 1120. The rows alternate between the default cream
            // background and white.
            UserLevelTableLineBg(Modifier.padding(top = 10.dp), "Lv24", "480许愿值")
            UserLevelTableLineBg(Modifier.padding(top = 3.dp), "Lv56", "1120许愿值", Color.White)
            Spacer(modifier = Modifier.height(33.dp))
        }
    }
}

@Composable
fun UserLevelTableLineBg(modifier: Modifier = Modifier, level: String = "", value: String = "", backgroundColor: Color = Color(0xfffff8e3)) {
    Row(
        modifier = modifier
            .width(getScreenWidth() - 44.dp)
            .height(32.dp)
            .clip(RoundedCornerShape(6.dp))
            .background(backgroundColor),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = level,
            modifier = Modifier
                .padding(start = 14.dp)
                .width(30.dp),
            color = Color(0xff787878), // #787878
            fontSize = 12.sp,
        )
        Text(
            text = value,
            modifier = Modifier.padding(start = 48.dp),
            color = Color(0xff787878), // #787878
            fontSize = 12.sp,
        )
    }
}

@Composable
fun UserLevelWhat() {
    val nav = localNavController.current
    Box(
        modifier = Modifier
            .padding(top = 20.dp)
            .padding(start = 21.dp)
            .width(getScreenWidth() - 42.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(Color(0xffffffff)), // #ffffff
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .padding(start = 18.dp)
        ) {
            UserLevelTitle("等级是什么")
            Row(
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = "不同等级可获得不同称号和特权, 也可以在",
                    color = Color(0xff787878), // #787878
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 14.sp,
                )
                Text(
                    text = "许愿值商城",
                    modifier = Modifier.clickable {
                        // nav may be null, for example in a preview. In that case the tap does
                        // nothing.
                        nav?.navigate("pointsShopping")
                    },
                    color = Color(0xffffd364), // #ffd364
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 14.sp
                )
                Text(
                    text = "兑换商品",
                    color = Color(0xff787878), // #787878
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 14.sp,
                )
            }
            Spacer(modifier = Modifier.height(33.dp))
        }
    }
}

@Composable
fun UserLevelRule() {
    // 0 selects the activity tasks and any other index selects the daily tasks. This has to agree
    // with the tab order in CheckBtn's default tabs list.
    val tabIndex = remember { mutableStateOf(0) }
    Box(
        modifier = Modifier
            .padding(top = 20.dp)
            .padding(start = 21.dp)
            .width(getScreenWidth() - 42.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(Color(0xffffffff)), // #ffffff
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .padding(start = 18.dp)
        ) {
            UserLevelTitle("升级规则")
            // The callback keeps this state in step with CheckBtn's own internal index. CheckBtn
            // only reads selectedIndex on its first composition.
            CheckBtn(selectedIndex = tabIndex.value) {
                tabIndex.value = it
            }
            if(tabIndex.value == 0) {
                UserLevelRuleActive()
            } else {
                UserLevelRuleDaily()
            }
        }
    }
}


@Composable
fun UserLevelTitle(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(top = 21.dp),
        color = Color(0xff555555), // #555555
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 14.sp
    )
}

@Composable
fun UserLevelRuleActive() {
    val nav = localNavController.current
    // The models are created anew on every recomposition without remember. Only the instances
    // captured by the first LaunchedEffect run are used for the requests.
    val sevenDayTaskModel = SevenDayTaskModel()
    val sevenDayTask = remember { mutableStateOf(SevenDayTaskGetInfo()) }

    val invitedModel = InvitedModel()
    val invited = remember { mutableStateOf(0) }

    val manifestationModel = ManifestationModel()
    val manifestation = remember { mutableStateOf(false) }

    // The LaunchedEffect key is Unit, so the three requests run once when this tab enters
    // composition. They run again each time the user switches back to tab 0, because UserLevelRule
    // drops and recreates this composable on every switch.
    LaunchedEffect(Unit) {
        getTaskStatus(
            sevenDayTaskModel, invitedModel, manifestationModel,
            sevenDayTask, invited, manifestation
        )
    }
    Column {
        UserLevelRuleTitleActive(
            "推广任务", modifier = Modifier
                .padding(top = 25.dp)
                .clickable {
                    // 推广邀请页面
                    nav?.navigate("invited")
                },
            iconRes = R.drawable.level_activity_laba, iconW = 10.dp, iconH = 10.dp,
            isDone = invited.value >= 7, needTo = true
        )
        Text(
            text = "• 每成功邀请1人注册并创建首次显化目标，可获得10许愿值+模版体验。最多可邀请7人。",
            modifier = Modifier.padding(top = 13.dp),
            color = Color(0xff787878), // #787878
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
        )

        UserLevelRuleTitleActive(
            "七天显化挑战", modifier = Modifier.padding(top = 35.dp),
            iconRes = R.drawable.level_activity_jirou, iconW = 10.dp, iconH = 11.dp,
            isDone = sevenDayTask.value.done ?: false
        )
        Spacer(modifier = Modifier.height(10.dp))
        // A null list renders no sub-task lines, and the section header still shows.
        sevenDayTask.value.list?.forEach {
            // Each line is prefixed with a done or not-done marker, followed by the sub-task name.
            Text(
                text = (if (it.done) "(已完成)" else "(未完成)")  + it.name,
                modifier = Modifier.padding(top = 3.dp),
                color = Color(0xff787878), // #787878
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
            )
        }

        UserLevelRuleTitleActive(
            "三步成愿", modifier = Modifier.padding(top = 35.dp),
            iconRes = R.drawable.level_activity_star, iconW = 12.dp, iconH = 12.dp,
            isDone = manifestation.value
        )
        Text(
            text = "• 任务步骤选择显化模版->填写->设置提醒->显化成功",
            modifier = Modifier.padding(top = 13.dp),
            color = Color(0xff787878), // #787878
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
        )
        Text(
            text = "• 完成任务可获得10许愿值",
            modifier = Modifier.padding(top = 3.dp),
            color = Color(0xff787878), // #787878
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
        )
        Spacer(modifier = Modifier.height(35.dp))
    }
}

/**
 * This starts three independent callback requests and returns at once. Each callback writes only
 * its own state, so they may finish in any order. A null result resets the seven-day info to an
 * empty object and the invite count to 0, but it leaves the manifestation flag unchanged.
 */
private fun getTaskStatus(
    sevenDayTaskModel: SevenDayTaskModel, invitedModel: InvitedModel, manifestationModel: ManifestationModel,
    sevenDayTask: MutableState<SevenDayTaskGetInfo>,
    invited: MutableState<Int>,
    manifestation: MutableState<Boolean>
) {
    sevenDayTaskModel.get {
        sevenDayTask.value = it ?: SevenDayTaskGetInfo()
    }
    invitedModel.invitedCountGet {
        invited.value = it?.count ?: 0
    }
    // This requests one item of page 0. Only the reported count matters: any total of 1 or more
    // marks the three-step task done.
    manifestationModel.list(0, 1) {
        if (it != null) {
            manifestation.value = it.count >= 1
        }
    }
}

@Composable
fun UserLevelRuleDaily() {
    val nav = localNavController.current
    Column {
        // This uses the default title "每日任务".
        UserLevelRuleTitle(modifier = Modifier.padding(top = 25.dp))
        Text(
            text = "• 完成习惯打卡：+1许愿值（每日1次）",
            modifier = Modifier.padding(top = 13.dp),
            color = Color(0xff787878), // #787878
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
        )
        Text(
            text = "• 完成习惯打卡：+1许愿值（每日1次）",
            modifier = Modifier.padding(top = 3.dp),
            color = Color(0xff787878), // #787878
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
        )
        Text(
            text = "• 完成习惯打卡：+1许愿值（每日1次）",
            modifier = Modifier.padding(top = 3.dp),
            color = Color(0xff787878), // #787878
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
        )
        Text(
            text = "• 完成习惯打卡：+1许愿值（每日1次）",
            modifier = Modifier.padding(top = 3.dp),
            color = Color(0xff787878), // #787878
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
        )

        // The whole header row is clickable, not only the "立即前往" label.
        UserLevelRuleTitle("社交分享任务", Modifier
            .padding(top = 35.dp)
            .clickable {
                // 跳转页面
                nav?.navigate("shareTask")
            }, needTo = true)
        Text(
            text = "社交平台分享显化成果（上传截图审核）：+5许愿值",
            modifier = Modifier.padding(start = 8.dp).padding(top = 13.dp),
            color = Color(0xff787878), // #787878
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
        )
        Text(
            text = "（每月限2次）",
            modifier = Modifier.padding(top = 3.dp),
            color = Color(0xffb9b9b9), // #b9b9b9
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
        )
        UserLevelRuleTitle("付费行为", modifier = Modifier.padding(top = 35.dp))
        Text(
            text = "• 成为月会员（首次）：+20许愿值",
            modifier = Modifier.padding(top = 13.dp),
            color = Color(0xff787878), // #787878
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
        )
        Text(
            text = "• 成为年会员（首次）：+50许愿值",
            modifier = Modifier.padding(top = 3.dp),
            color = Color(0xff787878), // #787878
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
        )
        Spacer(modifier = Modifier.height(35.dp))
    }
}

@Composable
fun CheckBtn(
    width: Dp? = 196.dp,
    height: Dp? = 28.dp,
    radius: Dp? = 11.dp,
    fontSize: Int? = 12,
    backgroundColor: Color = Color(0xfff0f0f0),
    pillColor: Color = Color.White,
    tabs: List<String>? = listOf("活动任务", "日常任务"),
    selectedIndex: Int? = 0,
    modifier: Modifier = Modifier,
    onTabSelected: (index: Int) -> Unit = {}
) {
    // The pill position lives in this local state, seeded once from selectedIndex. A new
    // selectedIndex passed in later does not move it; only a tap on a Tab does. A null
    // selectedIndex or width throws at the !! below.
    val tabIndex = remember { mutableStateOf(selectedIndex) }
    // 计算滑块位移
    val indicatorOffset by animateDpAsState(
        targetValue = (tabIndex.value!! * (width!!.value / 2)).dp,
        animationSpec = tween(durationMillis = 300),
    )
    Box(
        modifier = modifier
            .padding(top = 12.dp)
            .height(height!!)
            .shadow(8.dp, RoundedCornerShape(11.dp), false, Color(0xffd4d4d4), Color(0xff5b5757))
            .background(backgroundColor, RoundedCornerShape(radius!!))
            .clip(RoundedCornerShape(radius))
    ) {
        // 滑动背景圆（胶囊形状）
        Box(
            modifier = Modifier
                .padding(start = indicatorOffset)
                .height(28.dp)
                .width(width / 2)
                .background(pillColor, RoundedCornerShape(radius))
                .clip(RoundedCornerShape(radius))
        )
        // The TabRow has a transparent container so that the animated pill drawn behind it shows
        // through.
        TabRow(
            selectedTabIndex = tabIndex.value!!,
            modifier = Modifier
                .height(height)
                .width(width)
                .clip(RoundedCornerShape(radius)),
            containerColor = Color.Transparent, // 背景透明
            contentColor = Color.White,
        ) {
            // A null tabs list throws here.
            tabs!!.forEachIndexed { index, title ->
                Tab(
                    selected = tabIndex.value == index,
                    onClick = { tabIndex.value = index; onTabSelected(index) },
                    text = {
                        Text(
                            text = title,
                            color = if (tabIndex.value == index) Color(0xff232323) else Color(0xff787878),
                            fontSize = (fontSize ?: 12).sp,
                        )
                    }
                )
            }
        }
    }
}


@Composable
fun UserLevelRuleTitleActive(
    title: String = "",
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int = 0,
    iconW: Dp = 10.dp,
    iconH: Dp = 10.dp,
    isDone: Boolean = false,
    needTo: Boolean = false
) {
    Row(
        modifier = modifier
            .height(28.dp)
            .width(getScreenWidth() - 78.dp)
            .clip(RoundedCornerShape(7.dp))
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(Color(0xfffff4d7), Color(0xfffcd163)),
                    start = Offset(0f, 0.5f),
                    end = Offset(1f, 0.5f)
                ),
                shape = RoundedCornerShape(7.dp)
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(id = if (isDone) R.drawable.level_activity_done else R.drawable.level_activity_un_done),
            contentDescription = "",
            modifier = Modifier
                .width(31.dp)
                .height(28.dp),
            contentScale = ContentScale.Fit
        )
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = "",
            modifier = Modifier
                .width(iconW)
                .height(iconH),
            contentScale = ContentScale.Fit
        )
        Text(
            text = title,
            modifier = Modifier.padding(start = 9.dp),
            color = Color(0xff232323), // #232323
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 19.sp
        )
        Spacer(modifier = Modifier.weight(1f))
        // When needTo is set, a "立即前往" label and an arrow are shown at the trailing edge. The
        // Spacer with weight 1 pushes them there.
        if(needTo) {
            Text(
                text = "立即前往",
                modifier = Modifier.padding(start = 6.dp),
                color = Color(0xff5b4f48), // #5b4f48
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 19.sp
            )
            Image(
                painter = painterResource(id = R.drawable.invited_to),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 6.dp)
                    .padding(end = 12.dp)
                    .width(5.dp)
                    .height(8.dp),
                contentScale = ContentScale.Fit
            )
        }
    }
}


@Composable
fun UserLevelRuleTitle(
    title: String = "每日任务",
    modifier: Modifier = Modifier,
    needTo: Boolean = false
) {
    // Unlike UserLevelRuleTitleActive, this row has no clip. The gradient still gets rounded
    // corners because the shape is passed to background.
    Row(
        modifier = modifier
            .height(28.dp)
            .width(getScreenWidth() - 78.dp)
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(Color(0xfffff4d7), Color(0xfffcd163)),
                    start = Offset(0f, 0.5f),
                    end = Offset(1f, 0.5f)
                ),
                shape = RoundedCornerShape(7.dp)
            ),
        verticalAlignment = Alignment.CenterVertically,

    ) {
        Text(
            text = title,
            modifier = Modifier.padding(start = 9.dp),
            color = Color(0xff232323), // #232323
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 19.sp
        )
        Spacer(modifier = Modifier.weight(1f))
        if(needTo) {
            Text(
                text = "立即前往",
                modifier = Modifier.padding(start = 6.dp),
                color = Color(0xff5b4f48), // #5b4f48
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 19.sp
            )
            Image(
                painter = painterResource(id = R.drawable.invited_to),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 6.dp)
                    .padding(end = 12.dp)
                    .width(5.dp)
                    .height(8.dp),
                contentScale = ContentScale.Fit
            )
        }
    }

}

@Preview("UserLevel")
@Composable
fun UserLevelPreview() {
    UserLevel()
}
