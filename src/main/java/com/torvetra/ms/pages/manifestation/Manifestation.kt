package com.torvetra.ms.pages.manifestation

import android.content.Context
import android.util.Log
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.torvetra.ms.DialogConfig
import com.torvetra.ms.DialogManager
import com.torvetra.ms.R
import com.torvetra.ms.components.utils.CheckButtonDouble
import com.torvetra.ms.components.utils.Input
import com.torvetra.ms.components.utils.TimeDateTimePickerPop
import com.torvetra.ms.components.utils.TimeTimePickerPop
import com.torvetra.ms.components.utils.onCenterPositionCalculated
import com.torvetra.ms.components.utils.rememberCenterPositionState
import com.torvetra.ms.entity.guild.GuildEntity
import com.torvetra.ms.entity.shareparam.ShareParamEntity
import com.torvetra.ms.entity.util.DateEntity
import com.torvetra.ms.entity.util.EventBus
import com.torvetra.ms.entity.util.ToastUtil
import com.torvetra.ms.entity.util.TokenManager
import com.torvetra.ms.infrastructure.buryingPoint.UserActionModel
import com.torvetra.ms.infrastructure.buryingPoint.UserActionSubmitReq
import com.torvetra.ms.infrastructure.manifestation.Manifestation
import com.torvetra.ms.infrastructure.manifestation.ManifestationModel
import com.torvetra.ms.infrastructure.user.UserEntity
import kotlinx.coroutines.delay

@Composable
fun Manifestation(
) {
    val scrollState = rememberScrollState()
    val context = LocalContext.current
    // The picker's open state is mirrored in ShareParamEntity.selectingTemplate so it survives
    // this composable being recreated. Every place that changes one must also change the other.
    val selecting: MutableState<Boolean> = remember { mutableStateOf(ShareParamEntity.selectingTemplate) }
    val manifestation: MutableState<Manifestation> = remember { mutableStateOf(Manifestation.loadFromLocal(context)) }

    val elementCenter = rememberCenterPositionState()

    // The subscription is keyed "Manifestation". When a template is confirmed, it leaves the
    // picker, reloads the draft that the picker saved locally, and then runs the last guide step.
    LaunchedEffect(Unit) {
        EventBus.subscribe("event_manifestation_confirm","Manifestation"){
            selecting.value=false
            ShareParamEntity.selectingTemplate=false
            manifestation.value = Manifestation.loadFromLocal(context)
            manifestationGuild(elementCenter)
        }
        UserActionModel.instance.submit(UserActionSubmitReq(5))
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(80.dp))
        Box(contentAlignment = Alignment.TopStart) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Spacer(modifier = Modifier.weight(1f))
                ManifestationBlinkBB(
                )
                Spacer(modifier = Modifier.width(64.dp))
            }
        }
        Box(
            modifier = Modifier
                .padding(top = 87.dp)
                .fillMaxWidth()
                .background(Color.White),
            contentAlignment = Alignment.TopStart
        ){
            if (selecting.value)
                ManifestationSelect(
                    selecting = selecting,
                )
            else
                Column(
                    modifier = Modifier
                    .verticalScroll(scrollState)
                    .padding(start = 27.dp)
                    .padding(end = 22.dp)
                    .onCenterPositionCalculated(elementCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ){
                ManifestationName(
                    manifestation = manifestation,
                )
                ManifestationTemplate(
                    manifestation = manifestation,
                    selecting = selecting,
                )
                ManifestationTime(
                    manifestation = manifestation,
                )
                ManifestationButton(
                    manifestation = manifestation,
                )
                Spacer(modifier = Modifier.height(100.dp))
            }
    }

    }
}

/**
 * Shows the final onboarding step (3/3) after a template is confirmed. A form column that has not
 * been laid out yet (the page was recreated with the picker open) has no center, and the 1dp hole
 * goes to the top left corner.
 */
private fun manifestationGuild(elementCenter: MutableState<DpOffset?>) {
    if(GuildEntity.getGuild(5)){
        GuildEntity.popBg(w=1.dp, h=1.dp, r = 2.dp, elementCenter=elementCenter.value ?: DpOffset.Zero)
        GuildEntity.guildPop(
            content = "填写显化名称，选择显化时间，完成显化（3/3）",
            rightText="知道了",
            rightClick = {
                DialogManager.dismissDialogAll()
            }
        )
    }
}


@Composable
fun ManifestationBlinkBB(
){
    Box (
        modifier = Modifier.padding(bottom = 87.dp),
        contentAlignment = Alignment.TopStart
    ){
        // 背景图
        Image(
            painter = painterResource( id = R.drawable.manifestation_no_eye),
            contentDescription = "",
            modifier = Modifier
                .width(113.dp),
            contentScale = ContentScale.FillWidth
        )
        Row(
            modifier = Modifier.padding(top=25.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            BlinkingEye(modifier= Modifier.padding(start=8.dp))
            BlinkingEye(modifier= Modifier.padding(start=0.dp))
        }
    }
}

@Composable
fun BlinkingEye(modifier:Modifier) {
    val isBlinking = remember { mutableStateOf(false) }
    // 控制眨眼动画
    LaunchedEffect(Unit) {
        // 初始化时展示一次眨眼动画
        isBlinking.value = true
        delay(150) // 眨眼时间
        isBlinking.value = false

        // 间隔后再触发一次眨眼
        delay(150)
        isBlinking.value = true
        delay(150)

        // 每隔一定时间定期触发眨眼
        while (true) {
            isBlinking.value = false // 恢复睁开
            delay(3000) // 每3秒眨眼一次
            isBlinking.value = true // 触发眨眼
            delay(150) // 眨眼时间
            isBlinking.value = false // 恢复睁开
            delay(150)
            isBlinking.value = true // 触发眨眼
            delay(150) // 眨眼时间
        }
    }

    // 动画参数
    val eyeRadius by animateFloatAsState(
        targetValue = if (isBlinking.value) 1f else 4.5f, // 睁开是大圆，眨眼是小圆
        animationSpec = tween(durationMillis = 150) // 动画持续时间
    )
    Box (
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        Canvas(modifier = Modifier.size(48.dp)) {
            // 绘制黑色圆圈
            drawCircle(
                color = Color.Black,
                radius = eyeRadius,
                center = Offset(size.width / 2, size.height / 2)
            )
        }
    }
}


@Composable
fun ManifestationName(
    manifestation: MutableState<Manifestation>,
){
    val context = LocalContext.current
    // Keeps its own copy of the name for the input. The save-success event resyncs it after the
    // draft has been reset.
    val name= remember { mutableStateOf(manifestation.value.name) }
    LaunchedEffect(Unit) {
        EventBus.subscribe("event_manifestation_save_success","ManifestationName"){
            name.value = manifestation.value.name
        }
    }
    // 显化名称
    Row(
        modifier = Modifier.padding(top=28.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource( id = R.drawable.manifestation_moon),
            contentDescription = "",
            modifier = Modifier.width(15.dp).height(15.dp),
            contentScale = ContentScale.Crop
        )
        Spacer(modifier = Modifier.width(3.dp))
        Text("显化名称",
            color = Color(0xFF4E4E4E),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium)
    }
    Spacer(modifier = Modifier.height(12.dp))
    Input(
        hint = "请输入显化名称",
        text = name,
        height = 33.dp,
        backgroundColor = Color(0xFFF9F9F9),
        cornerRadius = 10.dp,
        textAlign = TextAlign.Left,
        maxLength = 10,
        textChange = {
            manifestation.value = manifestation.value.copy(name = it)
            manifestation.value.saveToLocal(context)
        }
    )
}

@Composable
fun ManifestationTemplate(
    manifestation: MutableState<Manifestation>,
    selecting: MutableState<Boolean>,
){
    // Per-template scale passed to getTemplateView, keyed by template id 1 to 20. Any id not
    // listed, including 0 for "not chosen", falls back to 0.5. The map is rebuilt on every
    // recomposition.
    val translateOfTemplate = mutableMapOf<Int, Float>(
        1 to 0.35f,
        2 to 0.35f,
        3 to 0.5f,
        4 to 0.35f,
        5 to 0.35f,
        6 to 0.5f,
        7 to 0.35f,
        8 to 0.35f,
        9 to 0.4f,
        10 to 0.6f,
        11 to 0.55f,
        12 to 0.5f,
        13 to 0.4f,
        14 to 0.45f,
        15 to 0.5f,
        16 to 0.35f,
        17 to 0.35f,
        18 to 0.35f,
        19 to 0.35f,
        20 to 0.45f,
    )
    val selectBtnElementCenter = rememberCenterPositionState()
    // Shows the first onboarding step at most once, because the flag is cleared before the popup
    // opens. It waits for selectBtnElementCenter to be measured, which the popup points at.
    LaunchedEffect(selectBtnElementCenter.value != null) {
        if(ShareParamEntity.manifestationSelectGuild3 && selectBtnElementCenter.value != null) run {
            ShareParamEntity.manifestationSelectGuild3 = false
            GuildEntity.popBg(w=53.dp, h=38.dp, r = 10.dp, elementCenter=selectBtnElementCenter.value!!)
            GuildEntity.guildPop(
                title = "三步成愿",
                content = "选择显化模版（1/3）",
                rightText="去选择",
                rightClick = {
                    DialogManager.dismissDialogAll()
                    if (GuildEntity.getGuild(4)) {
                        ShareParamEntity.manifestationSelectTemplateGuild4=true
                    }
                    selecting.value=true
                    ShareParamEntity.selectingTemplate=true
                }
            )
        }
    }
    // 显化类别
    Row(
        modifier = Modifier.padding(top=25.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource( id = R.drawable.manifestation_shose),
            contentDescription = "",
            modifier = Modifier.width(14.dp).height(15.dp),
            contentScale = ContentScale.Crop
        )
        Spacer(modifier = Modifier.width(3.dp))
        Text("显化类别",
            color = Color(0xFF4E4E4E),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium)
        Spacer(modifier = Modifier.weight(1f))
        Text("选择 >",
            modifier = Modifier
                .onCenterPositionCalculated(selectBtnElementCenter)
                .clickable {
                    if (TokenManager.checkTokenAndPop()){
                        selecting.value = true
                        ShareParamEntity.selectingTemplate = true
                    }
                },
            color = Color(0xFF999999),
            fontSize = 11.sp,
            fontWeight = FontWeight.W400)
    }
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Spacer(modifier = Modifier.weight(1f))
        Box(
            modifier = Modifier.height(225.dp),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = painterResource( id = R.drawable.manifestation_bannner),
                contentDescription = "",
                modifier = Modifier
                    .width(290.dp)
                    .height(190.dp),
                contentScale = ContentScale.Fit,
            )
            manifestation.value.getTemplateView(translateOfTemplate.getOrDefault(manifestation.value.template, 0.5f)).invoke()
        }
        Spacer(modifier = Modifier.weight(1f))
    }
}


@Composable
fun ManifestationTime(
    manifestation: MutableState<Manifestation>
) {
    val userInfo: MutableState<UserEntity> = remember { mutableStateOf(UserEntity.instance) }
    val weeks = listOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")
    val hasSelectWeek = remember { mutableStateOf<Map<String, Boolean>>(mutableMapOf()) }
    // Runs when this section is first composed and again when the draft's notify_category is
    // replaced (a new draft after a save, a reloaded one). Non-senior users are forced to a fixed
    // schedule: only key "4" is marked in the week map, and the hour and minute are written
    // straight into the current notify_category as 15:00. Senior users get the map filled from the
    // saved days, and a null days list leaves the map empty.
    LaunchedEffect(manifestation.value.notify_category) {
        Log.e("ManifestationTime", manifestation.value.notify_category.toString())
        val map: MutableMap<String, Boolean> = mutableMapOf()
        if (!userInfo.value.isSeniorVip()){
            map["4"] = true
            manifestation.value.notify_category.hour = 15
            manifestation.value.notify_category.minute = 0
        }else{
            manifestation.value.notify_category.days?.forEach {
                map[it] = true
            }
        }
        hasSelectWeek.value = map
        Log.e("ManifestationTime", map.toString())
    }
    // 显化时间
    Row(
        modifier = Modifier.padding(top=28.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource( id = R.drawable.manifestation_green_star),
            contentDescription = "",
            modifier = Modifier.width(15.dp).height(15.dp),
            contentScale = ContentScale.Crop
        )
        Spacer(modifier = Modifier.width(3.dp))
        Text("显化时间",
            color = Color(0xFF4E4E4E),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium)
        Spacer(modifier = Modifier.weight(1f))
        // 按钮
        CheckButtonDouble(
            width = 137.dp,
            height = 24.dp,
            cornerRadius = 6.dp,
            tabs = listOf("自定义","按周"),
            backgroundColor = Color(0xFFF3F3F3),
            initialTab = manifestation.value.notify_category.getOrDefaultCategory()-1,
            onTabSelected = { category->
                manifestation.value = manifestation.value.copy(
                    notify_category = manifestation.value.notify_category.copy(
                        category = category+1
                    )
                )
            },
            onTabSelectedBefore = if (UserEntity.instance.isSeniorVip()) null else ::manifestationTimeCheckTimeBtn
        )
    }
    Spacer(modifier = Modifier.height(22.dp))
    // 每周
    if (manifestation.value.notify_category.category == 2) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            weeks.forEachIndexed { index, weekDay ->
                Box(
                    modifier = Modifier
                        .width(42.dp).height(33.dp).clip(RoundedCornerShape(10.dp))
                        .background(color = if (hasSelectWeek.value.containsKey((index+1).toString())) Color(0xFFF4EDF5) else Color(0xFFFFFFFF))
                        .border(1.dp, if(hasSelectWeek.value.containsKey((index+1).toString())) Color(0xFF8A85BF) else Color(0xFFF3F3F3), RoundedCornerShape(10.dp))
                        .clickable {
                            manifestationTimeSelectWeek(
                                userInfo,
                                hasSelectWeek,
                                manifestation,
                                index + 1
                            )
                        },
                    contentAlignment = Alignment.Center,
                ){
                    Text(weekDay,
                        color = Color(0xFF4E4E4E),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium)
                }
                // Places a weighted spacer after the first six days but not after the seventh, so
                // the seven boxes spread across the row with no trailing gap.
                if (index <= 5) {
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
    Spacer(modifier = Modifier.height(12.dp))
    Box(
        modifier = Modifier.fillMaxWidth().height(33.dp).clip(RoundedCornerShape(10.dp)).background(Color(0xFFF4EDF5))
            .clickable {
                // Only senior VIP users can open the time picker; everyone else sees the VIP
                // prompt.
                if(!userInfo.value.isSeniorVip()) {
                    UserEntity.instance.showVipPop("Pro和Ultra会员可定制推送时间哦～")
                    return@clickable
                }
            manifestationTimeShowTimeSelect(manifestation)
            },
        contentAlignment = Alignment.Center
    ){
        Text(
            text = manifestation.value.notify_category.getTimeString(),
            color = Color(0xFF4E4E4E),
            fontSize = 12.sp,
            fontWeight = FontWeight.W400
        )
    }
}

/**
 * Category 1 opens a full date-time picker and stores the result as a formatted date string. Any
 * other category opens a time-only picker and stores just hour and minute.
 */
private fun manifestationTimeShowTimeSelect(
    manifestation: MutableState<Manifestation>,
) {
    if (manifestation.value.notify_category.category == 1) {
        DialogManager.showDialog(
            DialogConfig(
                content = {
                    TimeDateTimePickerPop(){
                        manifestation.value = manifestation.value.copy(
                            notify_category = manifestation.value.notify_category.copy(
                                date = DateEntity.yyyymmddHMS(it)
                            )
                        )
                    }
                },
            ),
        )
    }else{
        DialogManager.showDialog(
            DialogConfig(
                content = {
                    TimeTimePickerPop(){
                        manifestation.value = manifestation.value.copy(
                            notify_category = manifestation.value.notify_category.copy(
                                hour = it.hour,
                                minute = it.minute
                            )
                        )
                    }
                },
            ),
        )
    }
}

/**
 * Rebuilds notify_category.days from the keys of the selected-week map, so days always matches
 * what the week row highlights. Map order is not day order, so the list may come out unsorted, for
 * example ["3", "1"].
 */
private fun manifestationTimeResetNotifyDays(
    hasSelectWeek: MutableState<Map<String, Boolean>>,
    manifestation: MutableState<Manifestation>
) {
    val list= mutableListOf<String>()
        hasSelectWeek.value.entries.forEach {
        list.add(it.key)
    }
    // This mutates the days field of the current notify_category in place and does not assign a
    // new value to the state.
    manifestation.value.notify_category.days = list
}

/**
 * Toggles one weekday, where index runs from 1 (Monday) to 7 (Sunday) and is stored as a string
 * key. The map is copied before it is changed and then reassigned, so the state sees a new value
 * and recomposes. Users who are not senior VIP only get the VIP prompt.
 */
private fun manifestationTimeSelectWeek(
    userInfo: MutableState<UserEntity>,
    hasSelectWeek: MutableState<Map<String, Boolean>>,
    manifestation: MutableState<Manifestation>,
    index: Int
) {
    if(!userInfo.value.isSeniorVip()) {
        UserEntity.instance.showVipPop("Pro和Ultra会员可定制推送时间哦～")
        return
    }
    Log.e("hasSelectWeekTest", "${hasSelectWeek.toString()}---------")
    val hasSelectWeekMap = hasSelectWeek.value.toMutableMap()
    if(hasSelectWeekMap.containsKey(index.toString())) {
        hasSelectWeekMap.remove(index.toString())
        hasSelectWeek.value = hasSelectWeekMap
        manifestationTimeResetNotifyDays(hasSelectWeek, manifestation)
    } else {
        hasSelectWeekMap[index.toString()] = true
        hasSelectWeek.value = hasSelectWeekMap
        Log.e("hasSelectWeekTest", "${hasSelectWeek.toString()}:${hasSelectWeekMap}")
        manifestationTimeResetNotifyDays(hasSelectWeek, manifestation)
    }
}

fun manifestationTimeCheckTimeBtn() {
    UserEntity.instance.showSeniorVipPop()
}

@Composable
fun ManifestationButton(
    manifestation: MutableState<Manifestation>,
) {
    // A new ManifestationModel is created on every recomposition and is not remembered.
    val model = ManifestationModel()
    val context = LocalContext.current
    // 开始显化
    Row(
        modifier = Modifier.padding(top=16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Spacer(modifier = Modifier.weight(1f))
        Box(
            modifier = Modifier.width(200.dp).height(48.dp).clip(RoundedCornerShape(10.dp)).background(Color(0xFFFFD364))
                .clickable {
                    if (TokenManager.checkTokenAndPop()){
                        manifestationButtonSave(manifestation, model, context)
                    }
                },
            contentAlignment = Alignment.Center
        ){
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text("开始显化",
                    color = Color(0xFF2E2E2E),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium
                )
                Spacer(modifier = Modifier.width(4.dp))
                Image(
                    painter = painterResource(
                        id = R.drawable.manifestation_magicwand
                    ),
                    contentDescription = "",
                    modifier = Modifier.width(15.dp).height(17.dp),
                    contentScale = ContentScale.Crop
                )
            }
        }
        Spacer(modifier = Modifier.weight(1f))
    }
    Spacer(modifier = Modifier.height(80.dp))
}

private fun manifestationButtonSave(
    manifestation: MutableState<Manifestation>,
    model: ManifestationModel,
    context: Context,
) {
    if(manifestation.value.name==""){
        ToastUtil.Toast("请输入名字")
        return
    }
    if(manifestation.value.template==0){
        ToastUtil.Toast("请选择显化类别")
        return
    }
    if(manifestation.value.notify_category.category==1 && manifestation.value.notify_category.date==""){
        ToastUtil.Toast("请选择显化时间")
        return
    }
    if(manifestation.value.notify_category.category==2 && (manifestation.value.notify_category.days==null || manifestation.value.notify_category.days!!.isEmpty())){
        ToastUtil.Toast("请选择显化时间")
        return
    }
    model.save(
        req = manifestation.value,
        callback = {
            when {
                // Codes 1020, 1018 and 1021 each get their own prompt. A null response and any
                // code not listed here fall through to the generic network error toast.
                it?.code == 1020 -> ToastUtil.Toast( "名称重复哦")
                it?.code == 1018 -> UserEntity.instance.showVipPop( "会员可无限添加显化哦～")
                it?.code == 1021 -> UserEntity.instance.showVipPop( "Pro和Ultra会员可定制推送时间哦～")
                // On success the draft is replaced by a fresh Manifestation() and that empty value
                // is written over the local copy, so reopening the page starts blank. The event
                // lets ManifestationName copy the cleared name into its own remembered field,
                // which would otherwise keep showing the old text.
                it?.code == 200 -> {
                    manifestation.value = Manifestation()
                    manifestation.value.saveToLocal(context)
                    manifestation.value.showSaveSuccess()
                    EventBus.sendEvent("event_manifestation_save_success","")
                }
                else -> ToastUtil.Toast( "网络错误")
            }
        }
    )
}
