package com.torvetra.ms.pages.user

import android.app.Activity
import android.content.Context
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.torvetra.ms.DialogManager
import com.torvetra.ms.R
import com.torvetra.ms.components.user.AgreementPop
import com.torvetra.ms.components.utils.CheckButtonDoubleForHome
import com.torvetra.ms.components.utils.onCenterPositionCalculated
import com.torvetra.ms.components.utils.rememberCenterPositionState
import com.torvetra.ms.entity.guild.GuildEntity
import com.torvetra.ms.entity.shareparam.ShareParamEntity
import com.torvetra.ms.entity.util.EventBus
import com.torvetra.ms.entity.util.LocalData
import com.torvetra.ms.entity.util.TokenManager
import com.torvetra.ms.pages.manifestation.Manifestation
import com.torvetra.ms.pages.profile.ProfileHome
import com.torvetra.ms.ui.theme.梦神Theme

/**
 * Defaults to null; with no provider the top-right entries do nothing when tapped.
 */
val LocalNavController = staticCompositionLocalOf<NavHostController?> { null }
val localNavController @JvmName("getLocalNavControllerAlias") get() = LocalNavController

@Composable
fun Home(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // 显示隐私协议弹窗
    val showAgreement = remember { mutableStateOf(false) }

    // 用于记录当前选择的标签索引
    val selectedTabIndex = remember { mutableStateOf(ShareParamEntity.homeTabIndex) }
    // Both values are read from ShareParamEntity only on first composition; later changes must go
    // through these states to redraw.
    val guideHand = remember { mutableStateOf(ShareParamEntity.needGuidelinesHand) }

    val nav = LocalNavController.current

    // 检查是否已同意协议
    LaunchedEffect(Unit) { dealAgreement(context, showAgreement) }

    // 记录切换按钮的中心位置
    val centerPosition = rememberCenterPositionState()
    // The guide points at the toggle, so it starts once the toggle's center is known, and again
    // after a login (its steps need a token).
    LaunchedEffect(centerPosition.value != null) {
        if (centerPosition.value == null) return@LaunchedEffect
        guild(centerPosition, selectedTabIndex)
        EventBus.subscribe("event_login_success", "Home") { guild(centerPosition, selectedTabIndex) }
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(color = Color(0xFFF3EDE5))
            // 假事件拦截，不允许事件穿透去触发父视图的事件
            .clickable(
                indication = null,  // 禁用涟漪效果
                interactionSource = remember { MutableInteractionSource() }
            ) {}
    ) {
        // 用户隐私声明弹窗
        if (showAgreement.value) {
            AgreementPop(
                onAgree = {
                    LocalData.saveData(context as Activity, "hasAgreement", "yes")
                    showAgreement.value = false
                    EventBus.sendEvent("event_agreement", "")
                },
                onDisagree = {
                    // 协议拒绝，直接退出应用
                    (context as Activity).finish()
                }
            )
        }

        // 根据选择的标签动态切换页面
        when (selectedTabIndex.value) {
            // profileHome
            0 -> ProfileHome()
            // 显化任务列表页
            1 -> Manifestation()
        }
        // 添加 ‘个人名片’ 按钮到 profileHome 右上角
        if (selectedTabIndex.value == 0) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The weighted spacer pushes the icon to the right edge; the trailing spacer keeps
                // it 22.dp in.
                Spacer(modifier = Modifier.weight(1f))
                Image(
                    painter = painterResource(id = R.drawable.home_card),
                    contentDescription = "",
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .padding(top = 60.dp)
                        .width(24.dp)
                        .height(18.dp)
                        .clickable(
                            onClick = {
                                if (TokenManager.checkTokenAndPop() && nav != null) {
                                    nav.navigate("businessCard")
                                }
                            }
                        ),
                )
                Spacer(modifier = Modifier.width(22.dp))
            }
        }
        // Tab indexes other than 0 and 1 draw no page and no entry icon.
        if (selectedTabIndex.value == 1) {
            // 创建 显化任务 管理入口
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Spacer(modifier = Modifier.weight(1f))
                Image(
                    painter = painterResource(id = R.drawable.home_manifestation_manage),
                    contentDescription = "",
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .padding(top = 60.dp)
                        .width(20.42.dp)
                        .height(19.72.dp)
                        .clickable(
                            onClick = {
                                if (TokenManager.checkTokenAndPop() && nav != null) {
                                    nav.navigate("manifestationManager")
                                }
                            }
                        ),
                )
                Spacer(modifier = Modifier.width(22.dp))
            }
        }

        // 标签切换按钮及引导手势
        Box {
            // Reports the toggle's center into centerPosition, which the guide popups rely on.
            CheckButtonDoubleForHome(
                tabIndex = selectedTabIndex,
                modifier = Modifier
                    .padding(start = 23.dp, top = 115.dp, )
                    .onCenterPositionCalculated(centerPosition),
                onTabSelected = {
                    selectedTabIndex.value = it.toInt()
                    ShareParamEntity.homeTabIndex = selectedTabIndex.value
                    if (selectedTabIndex.value == 1) {
                        // The shared flag keeps the hand hidden the next time Home is built; the
                        // local state hides it now.
                        ShareParamEntity.needGuidelinesHand = false
                        guideHand.value = false
                    }
                }
            )
            // The hand is drawn at a fixed padding, not from centerPosition.
            if (guideHand.value) {
                GuidelinesHand(   )
            }
        }
    }
}

// 处理协议相关业务
private fun dealAgreement(context: Context, showAgreement: MutableState<Boolean>) {
    // 隐私协议处理
    val value = LocalData.getData(context as Activity, "hasAgreement")
    // A missing value counts as not agreed, as does any value other than "yes".
    if (value != "yes") {
        // 展示 《用户隐私协议》、《用户服务协议》 弹窗提醒
        showAgreement.value = true
    }
}

// 入口引导注册
private fun guild(
    centerPosition: MutableState<DpOffset?>,
    selectedTabIndex: MutableState<Int?>
) {
    // 个人档案编辑页关闭后继续引导
    EventBus.subscribe("edit_profile_closed", "Home") {
        // Runs later, when the profile edit page closes. centerPosition must already hold the
        // toggle's center by then, or the !! throws.
        if (GuildEntity.getGuild(2)) {  // 到显化任务列表页引导
            GuildEntity.popBg(
                93.dp, 48.dp, 20.dp,
                DpOffset(centerPosition.value!!.x + 31.dp, centerPosition.value!!.y)
            )
            GuildEntity.guildPop(
                content = "你已经描绘出未来的自己，接下来可以用显化模板，把目标一步步变成现实。要开始了吗？",
                rightText = "马上显化"
            ) {
                DialogManager.dismissDialogAll()

                // Set before the tab switch below, so the flag is already true when Manifestation
                // is composed.
                if (GuildEntity.getGuild(3)) {
                    ShareParamEntity.manifestationSelectGuild3 = true
                }

                selectedTabIndex.value = 1  // 切换到显化任务列表页
                // Mirror the tab into ShareParamEntity; Home reads its starting tab from there, so
                // the choice survives a new Home.
                ShareParamEntity.homeTabIndex = selectedTabIndex.value
            }
        }
    }
    if (GuildEntity.getGuild(1)) {  // 到个人档案填写页注册引导
        GuildEntity.popBg(
            93.dp, 48.dp, 20.dp,
            DpOffset(centerPosition.value!!.x - 31.dp, centerPosition.value!!.y)
        )
        GuildEntity.guildPop(
            content = "虚拟档案可以帮你回顾已经实现的目标，增强自信与动力，让成功变得越来越轻松。",
            rightText = "去编辑"
        ) {
            // Close every open dialog before firing the event that opens profile editing.
            DialogManager.dismissDialogAll()
            EventBus.sendEvent("to_edit_profile_now", "")
        }
    }
}

@Composable
fun GuidelinesHand(modifier: Modifier = Modifier) {
    val density = LocalDensity.current
    // All three animations share one transition with the same 1000 ms linear reverse spec, so they
    // stay in step. The hand drifts up to 5.dp right and 5.dp up while growing to 1.1x, then
    // returns, in a 2 s cycle.
    val infiniteTransition = rememberInfiniteTransition()
    // 水平位移(插值0 - 5)
    val offsetXValue = infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = with(density) { 5.dp.toPx() },
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1000,
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Reverse
        )
    )
    // 垂直位移(插值0 - -5)
    val offsetYValue = infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = with(density) { (-5).dp.toPx() },
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1000,
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Reverse
        )
    )

    // 放缩值 animate
    val scaleValue = infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 1.1f,
        animationSpec = infiniteRepeatable(
            animation = tween(1000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        )
    )

    // graphicsLayer moves and scales only the drawing, so the animation never shifts layout around
    // it.
    Image(
        painter = painterResource(id = R.drawable.guidelines_hand),
        contentDescription = null,
        modifier = Modifier
            .padding(start = 138.dp, top = 93.dp)
            .width(40.dp)
            .graphicsLayer(
                scaleX = scaleValue.value,
                scaleY = scaleValue.value,
                translationX = offsetXValue.value,
                translationY = offsetYValue.value
            ),
        contentScale = ContentScale.Fit
    )
}

@Preview(showBackground = true)
@Composable
fun HomePreview() {
    梦神Theme {
    }
}
