package com.torvetra.ms.pages.habit

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.torvetra.ms.DialogConfig
import com.torvetra.ms.DialogManager
import com.torvetra.ms.R
import com.torvetra.ms.components.habit.HabitCalendarPop
import com.torvetra.ms.components.habit.HabitClockStar
import com.torvetra.ms.components.habit.HabitLibraryWindow
import com.torvetra.ms.components.habit.showHabitEditWindow
import com.torvetra.ms.components.utils.TitleBar
import com.torvetra.ms.components.utils.getScreenWidth
import com.torvetra.ms.entity.habit.HabitClockStarEntity
import com.torvetra.ms.entity.util.DateEntity
import com.torvetra.ms.entity.util.EventBus
import com.torvetra.ms.entity.util.TokenManager
import com.torvetra.ms.infrastructure.habit.HabitClockModel
import com.torvetra.ms.infrastructure.habit.HabitClockReq
import com.torvetra.ms.infrastructure.habit.HabitIcon
import com.torvetra.ms.infrastructure.habit.HabitToday
import com.torvetra.ms.infrastructure.habit.HabitTodayGroup
import com.torvetra.ms.infrastructure.habit.HabitTodayGroupALl
import com.torvetra.ms.infrastructure.habit.HabitTodayModel
import com.torvetra.ms.pages.user.localNavController
import java.time.LocalDate

@Composable
fun TodayHabit(modifier: Modifier = Modifier) {
    val scrollState = rememberScrollState()
    // A new model is made on each recomposition, so it holds no state between them.
    val model = HabitTodayModel()
    var centerTitle by remember { mutableStateOf("") }
    val curDate = remember { mutableStateOf(LocalDate.now()) }
    var today by remember { mutableStateOf(HabitTodayGroupALl()) }
    val clockStar = remember { mutableStateOf(HabitClockStarEntity()) }

    // The list is cleared first so the empty state shows while the request runs; a null reply also
    // falls back to an empty group.
    fun refreshData() {
        today = HabitTodayGroupALl()
        model.refreshData(DateEntity.yyyymmdd(curDate.value)) {
            today = it ?: HabitTodayGroupALl()
        }
    }

    fun showCalendar() {
        // Both the calendar and the add dialog open only when a token is present; otherwise
        // checkTokenAndPop handles the prompt.
        if (!TokenManager.checkTokenAndPop()) {
            return
        }
        DialogManager.showDialog(
            DialogConfig(
                content = {
                    HabitCalendarPop(curDate.value) { pickedDate ->
                        curDate.value = pickedDate
                        // A title is shown only for a date other than today; an empty title makes
                        // the bar show the "today" image instead.
                        if (pickedDate == LocalDate.now()) {
                            centerTitle = ""
                        } else {
                            centerTitle = DateEntity.yyyymmddDot(pickedDate)
                        }
                        // This repeats the refresh with the newly picked date, clearing the list
                        // before the request.
                        today = HabitTodayGroupALl()
                        model.refreshData(DateEntity.yyyymmdd(curDate.value)) {
                            today = it ?: HabitTodayGroupALl()
                        }
                    }
                }
            )
        )
    }

    fun clickAdd() {
        if (TokenManager.checkTokenAndPop()) {
            DialogManager.showDialog(
                DialogConfig(
                    content = {
                        HabitLibraryWindow(selectHabit = { showHabitEditWindow(it) })
                    }
                )
            )
        }
    }

    // Runs once per entry into the composition. Each subscription is registered under the
    // "TodayHabit" name, and any habit, scene or login change reloads the list for the current
    // date.
    LaunchedEffect(Unit) {
        refreshData()
        //添加接口，列表和图片数据修改的时候重新刷新
        EventBus.subscribe(
            "event_habits_change",
            "TodayHabit"
        ) {
            refreshData()
        }

        EventBus.subscribe(
            "event_habits_scene_change",
            "TodayHabit"
        ) {
            refreshData()
        }
        EventBus.subscribe(
            "event_login_success",
            "TodayHabit"
        ) {
            refreshData()
        }
    }
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = modifier
            .fillMaxHeight()
            .background(Color(0xFFF6F3EE))
            .clickable(interactionSource = interactionSource, indication = null) {

            }
    ) {
        Column(
            modifier = modifier
                .fillMaxHeight()
                .background(Color(0xFFF6F3EE))
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {

                }
        ) {
            Column {
                TitleBar(
                    leftImage = R.drawable.rili,
                    leftImageSize = 18.dp,
                    titleImg = if (centerTitle == "") R.drawable.titlebar_today else null,
                    title = centerTitle,
                    rightImage = R.drawable.add_yellow,
                    rightImageSize = 18.dp,
                    leftClick = {
                        showCalendar()
                    }, rightClick = {
                        clickAdd()
                    },
                )
                Box(modifier = Modifier.fillMaxHeight(), contentAlignment = Alignment.TopEnd) {
                    Column(
                        modifier = Modifier.verticalScroll(scrollState)
                    ) {
                        Spacer(modifier = Modifier.height(12.dp))
                        // Scenes with a null or empty habit list are skipped, so TodayHabitScene
                        // never sees an empty scene.
                        today.habits?.forEach {
                            if ((it.habits?.size ?: 0) > 0) {
                                TodayHabitScene(it, curDate, clockStar)
                                Spacer(modifier = Modifier.height(12.dp))
                            }
                        }
                        // The empty message shows when the count is zero or no groups came back.
                        // Groups that all have empty habit lists with a non-zero count show
                        // neither rows nor the message.
                        if (today.count == 0 || today.habits == null || today.habits?.size == 0) {
                            Row( modifier = Modifier.padding(top = 100.dp)) {
                                Spacer(Modifier.weight(1f))
                                Text(
                                    "暂无需要打卡的习惯哦～",
                                    color = Color(0xFFA3A3A3),
                                    fontSize = 12.sp, fontWeight = FontWeight.Medium
                                )
                                Spacer(Modifier.weight(1f))
                            }
                        }
                        // Extra bottom space so the last row can scroll clear of overlays at the
                        // bottom of the screen.
                        Spacer(modifier = Modifier.height(100.dp))
                    }
                    TodayHabitBaoBao()
                }
            }
        }
        // Keying on the whole star value recreates HabitClockStar on every change, so each clock
        // replays the star from its start.
        key(clockStar.value) {
            // showCount starts below 1, so no star shows until the first clock.
            if (clockStar.value.showCount >= 1) {
                HabitClockStar(clockStar.value.x, clockStar.value.y)
            }
        }
    }
}

@Composable
fun TodayHabitBaoBao() {
    val navController = localNavController.current
    val infiniteTransition = rememberInfiniteTransition()
    // Loops 0 to 20 and back over 2 seconds each way.
    val y = infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 20f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 2000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        )
    )
}

@Composable
fun TodayHabitScene(
    group: HabitTodayGroup,
    date: State<LocalDate>,
    showStar: MutableState<HabitClockStarEntity>
) {
    // Keyed on group, so a reload (another date, a habit or scene change) shows the new group.
    var scene by remember(group) { mutableStateOf(group ) }
    Column(modifier = Modifier.fillMaxWidth().background(Color.White)) {
        Text(scene.scene_name ?: "", modifier = Modifier.padding(start = 41.dp).padding(top = 20.dp), color = Color(0xFF959595), fontSize = 10.sp)
        Spacer(modifier = Modifier.height(6.dp))
        // Throws if habits is null; the caller only passes scenes whose habits list is non-empty,
        // so this relies on that filter.
        scene.habits!!.forEach {
            TodayHabitOne(h = it, date = date, showStar = showStar)
            Spacer(modifier = Modifier.height(12.dp))
        }
        Spacer(modifier = Modifier.height(20.dp))
    }

    }

/**
 * 单个习惯
 */
@Composable
fun TodayHabitOne(
    modifier: Modifier = Modifier,
    h: HabitToday, date: State<LocalDate>, showStar: MutableState<HabitClockStarEntity>) {
    // Keyed on h and the shown date, so a reload shows that day's record even when it equals the
    // record of the day shown before; after a clock the habit is replaced locally with the new
    // record_state instead of waiting for a list refresh. The tap handler has the same keys, so it
    // clocks the row it shows.
    var habit by remember(h, date.value) { mutableStateOf(h) }
    var position by remember { mutableStateOf(Offset(0f, 0f)) }
    val clockModel = HabitClockModel()

    // The tap toggles the record: state 1 when not yet clocked, state 2 when it already was. The
    // date is sent as that day's midnight, e.g. the day plus " 00:00:00".
    fun clock(offset: Offset) {
        val req =
            HabitClockReq(habit.id, DateEntity.yyyymmdd(date.value) + " 00:00:00")
        if (habit.record_state != 1) {
            req.state = 1
            // The star is shown before the request returns, at the tap point in window
            // coordinates: the box's window position plus the tap offset inside it. Raising
            // showCount gives a new value, so the key block restarts the star animation.
            showStar.value = showStar.value.copy(
                showCount = showStar.value.showCount + 1,
                x = position.x + offset.x,
                y = position.y + offset.y
            )
        } else {
            req.state = 2
        }
        // The local state only flips on code 200; any other reply, or null, leaves the row
        // unchanged even though the star has already played.
        clockModel.clock(req) {
            if (it?.code == 200) {
                // The copy gives Compose a new value to observe; the following assignment also
                // writes the field on that copy.
                habit = habit.copy(record_state = req.state)
                habit.record_state = req.state
                EventBus.sendEvent("event_habit_clock_change", "")
            }
        }
    }

    // Tracks this row's window position so the star can be placed in window coordinates, which
    // matches where the top-level overlay draws it.
    Box(modifier = Modifier.onGloballyPositioned {
        val offset = it.positionInWindow()
        position = position.copy(x = offset.x , y = offset.y )
    }){
    Column(
        modifier = Modifier
            .height(72.dp)
            .padding(horizontal = 23.dp)
            .clip(RoundedCornerShape(20.dp))
            .background(
                if (habit.record_state != 1) {
                    Color(0xFFF4F2EF)
                } else {
                    habit.getHexColor()
                }
            ).pointerInput(h, date.value) {
                detectTapGestures(
                    onTap = { offset ->
                        println("Clicked at: ${offset.x}, ${offset.y}")
                        clock(offset)
                    }
                )
            }
    ) {
        Spacer(modifier = Modifier.weight(1f))
        Row(modifier = Modifier.padding(start = 22.dp), verticalAlignment = Alignment.CenterVertically) {
            // A missing icon index falls back to index 0.
            Image(
                painter = painterResource(HabitIcon.getIconById(habit.icon_index ?: 0)),
                contentDescription = "",
                modifier = Modifier
                    .width(29.dp)
                    .height(25.dp),
                contentScale = ContentScale.Fit
            )
            Spacer(modifier = Modifier.width(5.dp))
            Column {
                Text(
                    text = habit.name ?: "",
                    color = Color(0xFF444444),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
                // The incentive line appears only when it is non-null and non-empty. Its width is
                // the screen width minus 162dp, so one line ends with an ellipsis.
                if (!(habit.incentive == null || habit.incentive == "")) {
                    Text(
                        text = habit.incentive!!,
                        color = Color(0xFF444444),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.W300,
                        modifier = Modifier.width(getScreenWidth() - 162.dp),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
            Spacer(modifier = Modifier.weight(1f))
            if (habit.record_state == 1) {
                Image(
                    painter = painterResource(R.drawable.habittoday_complete),
                    contentDescription = "",
                    modifier = Modifier
                        .width(62.dp)
                        .height(72.dp),
                    contentScale = ContentScale.Fit
                )
            }
        }
        Spacer(modifier = Modifier.weight(1f))
    }
    }
}


@Preview(
    showBackground = true,
    widthDp = 360, heightDp = 692
)
@Composable
fun TodayPreview() {
    TodayHabit()
}
