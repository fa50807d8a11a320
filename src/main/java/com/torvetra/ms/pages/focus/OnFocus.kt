package com.torvetra.ms.pages.focus

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.torvetra.ms.DialogConfig
import com.torvetra.ms.DialogManager
import com.torvetra.ms.R
import com.torvetra.ms.components.focus.FocusEndPop
import com.torvetra.ms.entity.util.DateEntity
import com.torvetra.ms.entity.util.FocusEntity
import com.torvetra.ms.infrastructure.focus.FocusModel
import com.torvetra.ms.infrastructure.focus.FocusSaveReq
import com.torvetra.ms.pages.user.localNavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun OnFocus(modifier: Modifier = Modifier) {
    // The state starts from FocusEntity.instance, and every later change replaces the value
    // with a copy(). Anything that keeps a reference to the old entity will not see those changes.
    val focusInfo = remember { mutableStateOf(FocusEntity.instance) }
    DisposableEffect(Unit) {
        OnFocusDisposeEffect(focusInfo)
    }
    Box(contentAlignment = Alignment.TopStart) {
        Image(
            painter = painterResource(id = focusInfo.value.getOnFocusThemeBackground()),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillHeight
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            OnFocusTitle(focusInfo)
            OnFocusAbout(focusInfo)
            // Only one of the two branches is in composition at a time. Switching between resting
            // and focusing removes one branch and enters the other, so that branch's
            // LaunchedEffect(Unit) runs again and restarts the countdown for the new phase.
            if(focusInfo.value.isResting) {
                OnFocusResting(focusInfo)
            }else {
                OnFocusing(focusInfo)
            }

            FocusMusic(focusInfo)
        }
    }
}

@Composable
fun FocusMusic(focusInfo: State<FocusEntity>) {
    Row(
        modifier = Modifier
            .padding(top = 50.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The two equal weighted spacers centre the single image horizontally. The other rows use
        // the same pattern.
        Spacer(modifier = Modifier.weight(1f))
        Image(
            painter = painterResource(id = focusMusicImg(focusInfo)),
            contentDescription = "",
            modifier = Modifier
                .clickable(
                    interactionSource = remember {
                        // Paired with indication = null, the remembered interaction source makes
                        // the music button react to taps without a ripple.
                        MutableInteractionSource()
                    },
                    indication = null,
                    onClick = remember(focusInfo){{
                        // The dialog receives the State itself, not a snapshot, so it reads the
                        // current theme and settings whenever it recomposes.
                        DialogManager.showDialog(DialogConfig(content = {
                            FocusMusicPopContent(focusInfo)()
                        }))
                    }}
                )
                .width(54.dp)
                .height(45.dp),
            contentScale = ContentScale.Fit
        )
        Spacer(modifier = Modifier.weight(1f))
    }
}

private fun focusMusicImg(focusInfo: State<FocusEntity>): Int {
    // Only theme 1 selects the green drawable. Every other value, including unexpected ones, falls
    // through to blue.
    return if(focusInfo.value.theme == 1) R.drawable.onfocus_music_green else R.drawable.onfocus_music_blue
}

@Composable
fun OnFocusing(focusInfo: MutableState<FocusEntity>) {
    val model = remember { FocusModel() }
    val localNav = localNavController.current
    // This assignment runs on every recomposition of this branch. It places the finish and rest
    // callbacks inside the entity, so code holding only the entity can reach them. Both lambdas
    // stay the same across recompositions (the model is remembered), so the copy equals the value
    // it replaces and does not trigger another recomposition.
    focusInfo.value = focusInfo.value.copy(
        endCallBack = { onFocusingEndDeal(focusInfo, localNav, model) },
        restCallBack = remember(focusInfo){{ onFocusingIsToRest(focusInfo)} }
    )
    // Keyed on Unit, this runs once each time the focusing branch enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        // Each focus round takes the length chosen on the select screen, which FocusEntity.instance
        // keeps (a rest has left its own length here), and counts from it.
        focusInfo.value = focusInfo.value.copy(needSecondEveryTime = FocusEntity.instance.needSecondEveryTime)
        focusInfo.value.initCurSecond(focusInfo)
        // start() receives the MutableState rather than the entity, so it can publish new copies,
        // such as an updated timeString.
        focusInfo.value.start(focusInfo)
    }
    Row(
        modifier = Modifier
            .padding(top = 80.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Spacer(modifier = Modifier.weight(1f))
        Box(contentAlignment = Alignment.Center) {
            Image(
                painter = painterResource(id = onFocusingCycleImg(focusInfo)),
                contentDescription = "",
                modifier = Modifier.size(238.dp),
                contentScale = ContentScale.Fit
            )
            // A null timeString renders as an empty label rather than failing.
            Text(
                text = focusInfo.value.timeString?:"",
                color = onFocusingTextColor(focusInfo),
                fontSize = 28.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
        Spacer(modifier = Modifier.weight(1f))
    }

    Row(
        modifier = Modifier
            .padding(top = 46.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.weight(1f))
        if(!focusInfo.value.pause){
            Box(
                modifier = Modifier.clickable(
                    onClick = remember(focusInfo){{
                        // Only the pause flag changes here. Nothing in this file cancels a running
                        // countdown.
                        focusInfo.value = focusInfo.value.copy(pause = true)
                    }}
                ),
                contentAlignment = Alignment.Center
            ){
                Image(
                    painter = painterResource(id = onFocusingStopImg(focusInfo)),
                    contentDescription = "",
                    modifier = Modifier.height(40.dp).width(124.dp),
                    contentScale = ContentScale.Fit
                )
                Text(
                    text = "暂停",
                    color = onFocusingTextColor(focusInfo),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }else {

            Box(
                modifier = Modifier.clickable(
                    onClick = remember(focusInfo){{
                        focusInfo.value = focusInfo.value.copy(pause = false)
                        // Resuming runs OnFocusingResumeTask in a new scope on Dispatchers.Default. That
                        // scope is not tied to this composable, so the work keeps going after the
                        // screen leaves composition.
                        CoroutineScope(Dispatchers.Default).launch {
                            OnFocusingResumeTask(focusInfo).run()
                        }
                    }}
                ),
                contentAlignment = Alignment.Center
            ){
                Image(
                    painter = painterResource(id = onFocusingJixuImg(focusInfo)),
                    contentDescription = "",
                    modifier = Modifier.height(40.dp).width(93.dp),
                    contentScale = ContentScale.Fit
                )
                Text(
                    text = "继续",
                    color = onFocusingTextColor(focusInfo),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }

            // The end button only exists while paused. The running layout shows a single pause
            // button.
            Spacer(modifier = Modifier.width(30.dp))
            Box(
                modifier = Modifier.clickable(
                    onClick = {
                        focusInfo.value = focusInfo.value.copy(pause = true)
                        DialogManager.showDialog(DialogConfig(content = {
                            FocusEndContent(focusInfo,localNav,model)()
                        }))
                    }
                ),
                contentAlignment = Alignment.Center
            ){
                Image(
                    painter = painterResource(id = onFocusingEndImg(focusInfo)),
                    contentDescription = "",
                    modifier = Modifier.height(40.dp).width(93.dp),
                    contentScale = ContentScale.Fit
                )
                Text(
                    text = "结束",
                    color = onFocusingTextColor(focusInfo),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
        Spacer(modifier = Modifier.weight(1f))
    }
}


private fun onFocusingIsToRest(focusInfo: MutableState<FocusEntity>) {
    DialogManager.showDialog(DialogConfig(content = {
        FocusEndPop(
            entity = focusInfo.value,
            content = "已完成${focusInfo.value.timeCount}个番茄钟,休息一下吧",
            leftText = "不休息",
            rightText = "休息",
            leftClick = remember(focusInfo){{
                        // The order matters here: the dialog closes first, then initCurSecond
                        // resets the counter through the state, and only then does the next focus
                        // round count down in the background.
                        DialogManager.dismissDialogAll()
                        focusInfo.value.initCurSecond(focusInfo)
                        // Like resuming, startFocusRest runs in an unscoped coroutine on
                        // Dispatchers.Default that outlives the dialog and the screen.
                        CoroutineScope(Dispatchers.Default).launch {
                            startFocusRest(focusInfo)
                        }
            }},
            rightClick = remember(focusInfo){{
                DialogManager.dismissDialogAll()
                // Switches to the resting branch, whose effect picks the rest length and counts it
                // down.
                focusInfo.value = focusInfo.value.copy(isResting = true)
            }}
        )
    }))
}

private fun onFocusingEndDeal(
    focusInfo: MutableState<FocusEntity>,
    localNav: NavHostController?,
    model: FocusModel
) {
    DialogManager.showDialog(DialogConfig(content = {
        FocusEndPop(
            entity = focusInfo.value,
            content = "恭喜您完成专注，是否保存本次记录",
            leftText = "放弃保存",
            rightText = "保存",
            leftClick = {
                DialogManager.dismissDialogAll()
                localNav?.popBackStack()
            },
            rightClick = {
                DialogManager.dismissDialogAll()
                model.save(FocusSaveReq(
                    category = focusInfo.value.category,
                    length = focusInfo.value.allSecond,
                    name = focusInfo.value.name,
                    habits = focusInfo.value.habits,
                    record_start = DateEntity.yyyymmddHMS(focusInfo.value.record_start)
                )){
                    // Navigation back happens inside the save callback, so the screen stays until
                    // FocusModel reports back. A null nav controller means nothing is popped.
                    localNav?.popBackStack()
                }
            }
        )
    }))
}


private fun onFocusingCycleImg(focusInfo: MutableState<FocusEntity>): Int {
    return if(focusInfo.value.theme == 1) R.drawable.onfocus_cycle_green else R.drawable.onfocus_cycle_blue
}

private fun onFocusingTextColor(focusInfo: MutableState<FocusEntity>): Color {
    // Theme 1 uses dark grey text on its background. Any other theme uses white. The same rule is
    // repeated for the title, the labels and the about line.
    return if(focusInfo.value.theme == 1) Color(0xFF4A4A4A) else Color(0xFFFFFFFF)
}

private fun onFocusingEndImg(focusInfo: MutableState<FocusEntity>): Int {
    return if(focusInfo.value.theme == 1) R.drawable.onfocus_end_green else R.drawable.onfocus_end_blue
}

private fun onFocusingJixuImg(focusInfo: MutableState<FocusEntity>): Int {
    return if(focusInfo.value.theme == 1) R.drawable.onfocus_jixu_green else R.drawable.onfocus_jixu_blue
}

private fun onFocusingStopImg(focusInfo: MutableState<FocusEntity>): Int {
    return if(focusInfo.value.theme == 1) R.drawable.onfocus_stop_green else R.drawable.onfocus_stop_blue
}


@Composable
fun OnFocusResting(focusInfo: MutableState<FocusEntity>) {
    val model = FocusModel()
    val localNav = localNavController.current
    // Like the focusing branch, this writes into the state during composition. The onRestOk
    // callback is remembered per state object, so the stored lambda stays the same across
    // recompositions.
    focusInfo.value = focusInfo.value.copy(
        restOkCallBack = remember(focusInfo) {{ onFocusRestingRestOk(focusInfo)}}
    )
    // The rest length is chosen once per entry into the resting branch. It is then stored as
    // needSecondEveryTime before start() runs.
    LaunchedEffect(Unit) {
        val nextRestTime = focusInfo.value.tomatoSetting.shortRestSecond
        // With longRestInterval 4, timeCount 8 gives longRestSecond, while timeCount 6 or 2 gives
        // shortRestSecond. With longRestInterval 0, the outer test always passes, but the inner
        // guard avoids a modulo by zero and falls back to the short rest.
        val curRestTime = if(focusInfo.value.timeCount >= focusInfo.value.tomatoSetting.longRestInterval) {
            // long rest after every longRestInterval-th completed tomato
            if(focusInfo.value.tomatoSetting.longRestInterval > 0 &&
                focusInfo.value.timeCount%focusInfo.value.tomatoSetting.longRestInterval==0){
                focusInfo.value.tomatoSetting.longRestSecond
            }else {
                nextRestTime
            }
        }else {
            nextRestTime
        }
        focusInfo.value = focusInfo.value.copy(needSecondEveryTime = curRestTime)
        focusInfo.value.initCurSecond(focusInfo)
        focusInfo.value.start(focusInfo)
    }
    Row(
        modifier = Modifier
            .padding(top = 80.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Spacer(modifier = Modifier.weight(1f))
        Box(contentAlignment = Alignment.Center) {
            Image(
                painter = painterResource(id = onFocusRestingCycleImg(focusInfo)),
                contentDescription = "",
                modifier = Modifier.size(238.dp),
                contentScale = ContentScale.Fit
            )
            Text(
                text = focusInfo.value.timeString?:"",
                color = onFocusRestingTextColor(focusInfo),
                fontSize = 28.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
        Spacer(modifier = Modifier.weight(1f))
    }

    Row(
        modifier = Modifier
            .padding(top = 46.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.weight(1f))

        Box(
            modifier = Modifier.clickable(
                onClick = remember(focusInfo){{
                    // Skipping the rest goes through the same path as onRestOk, so both ways out
                    // of a rest set the entity to the same state.
                    onFocusRestingRestOk(focusInfo)
                }}
            ),
            contentAlignment = Alignment.Center
        ){
            Image(
                painter = painterResource(id = onFocusRestingJixuImg(focusInfo)),
                contentDescription = "",
                modifier = Modifier.height(40.dp).width(93.dp),
                contentScale = ContentScale.Fit
            )
            Text(
                text = "跳过休息",
                color = onFocusRestingTextColor(focusInfo),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold
            )
        }

        Spacer(modifier = Modifier.width(30.dp))
        Box(
            modifier = Modifier.clickable(
                onClick = {
                    focusInfo.value = focusInfo.value.copy(pause = true)
                    DialogManager.showDialog(DialogConfig(content = {
                        OnFocusRestingEndPop(focusInfo,localNav,model)()
                    }))
                }
            ),
            contentAlignment = Alignment.Center
        ){
            Image(
                painter = painterResource(id = onFocusRestingEndImg(focusInfo)),
                contentDescription = "",
                modifier = Modifier.height(40.dp).width(93.dp),
                contentScale = ContentScale.Fit
            )
            Text(
                text = "结束",
                color = onFocusRestingTextColor(focusInfo),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
        Spacer(modifier = Modifier.weight(1f))
    }
}


private fun onFocusRestingRestOk(focusInfo: MutableState<FocusEntity>) {
    // Leaving the rest brings back the focusing branch, whose effect starts the next round.
    focusInfo.value = focusInfo.value.copy(isResting = false)

}

private fun onFocusRestingCycleImg(focusInfo: MutableState<FocusEntity>): Int {
    return if(focusInfo.value.theme == 1) R.drawable.onfocus_cycle_green else R.drawable.onfocus_cycle_blue
}

private fun onFocusRestingTextColor(focusInfo: MutableState<FocusEntity>): Color {
    return if(focusInfo.value.theme == 1) Color(0xFF4A4A4A) else Color(0xFFFFFFFF)
}

private fun onFocusRestingEndImg(focusInfo: MutableState<FocusEntity>): Int {
    return if(focusInfo.value.theme == 1) R.drawable.onfocus_end_green else R.drawable.onfocus_end_blue
}

private fun onFocusRestingJixuImg(focusInfo: MutableState<FocusEntity>): Int {
    return if(focusInfo.value.theme == 1) R.drawable.onfocus_jixu_green else R.drawable.onfocus_jixu_blue
}

private fun onFocusRestingStopImg(focusInfo: MutableState<FocusEntity>): Int {
    return if(focusInfo.value.theme == 1) R.drawable.onfocus_stop_green else R.drawable.onfocus_stop_blue
}


@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun OnFocusTitle(focusInfo: MutableState<FocusEntity>) {
    val model = FocusModel()
    val localNav = localNavController.current
    Row(
        modifier = Modifier
            .padding(top = 60.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.width(22.dp))
        // Tapping back pauses first and then asks for confirmation, so time does not keep counting
        // while the prompt is shown.
        Image(
            painter = painterResource(id = onFocusTitleBackImg(focusInfo)),
            contentDescription = "",
            modifier = Modifier.clickable(
                onClick = {
                    focusInfo.value = focusInfo.value.copy(pause = true)
                    DialogManager.showDialog(DialogConfig(content = {
                        OnFocusTitleEndPop(focusInfo,localNav,model)()
                    }))
                }
            ).height(10.dp).width(6.dp),
            contentScale = ContentScale.Fit
        )
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = onFocusTitleText(focusInfo),
            color = onFocusTitleTextColor(focusInfo),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.weight(1f))
        // An empty Text mirrors the back image on the other side, so the two weighted spacers keep
        // the title roughly centred.
        Text(
            text = ""
        )
        Spacer(modifier = Modifier.width(22.dp))
    }
}

private fun onFocusTitleTextColor(focusInfo: MutableState<FocusEntity>): Color {
    return if(focusInfo.value.theme == 1) Color(0xFF4A4A4A) else Color(0xFFFFFFFF)
}

private fun onFocusTitleText(focusInfo: MutableState<FocusEntity>): String {
    // The title comes from the same isResting check that picks the branch in OnFocus, so it
    // always matches the controls shown.
    return if(focusInfo.value.isResting) "休息中" else "专注中"
}

private fun onFocusTitleBackImg(focusInfo: MutableState<FocusEntity>): Int {
    return if(focusInfo.value.theme == 1) R.drawable.back else R.drawable.back1
}

@Composable
fun OnFocusAbout(focusInfo: State<FocusEntity>) {
    Row(
        modifier = Modifier
            .padding(top = 125.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.weight(1f))
        Image(
            painter = painterResource(id = onFocusAboutLinkImg(focusInfo)),
            contentDescription = "",
            modifier = Modifier.height(9.dp).width(9.dp),
            contentScale = ContentScale.Fit
        )
        Spacer(modifier = Modifier.width(3.dp))
        Text(
            text = focusInfo.value.getLinkingName(),
            color = onFocusAboutTextColor(focusInfo),
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium
        )
        Spacer(modifier = Modifier.weight(1f))
    }
}

private fun onFocusAboutTextColor(focusInfo: State<FocusEntity>): Color {
    return if(focusInfo.value.theme == 1) Color(0xFF4A4A4A) else Color(0xFFFFFFFF)
}

private fun onFocusAboutLinkImg(focusInfo: State<FocusEntity>): Int {
    return if(focusInfo.value.theme == 1) R.drawable.focusselect_link else R.drawable.focusselect_link1
}


@Preview(showBackground = true)
@Composable
fun OnFocusPreview() {
    OnFocus()
}
