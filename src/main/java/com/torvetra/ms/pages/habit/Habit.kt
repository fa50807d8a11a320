package com.torvetra.ms.pages.habit

import android.content.Context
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
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elvaza.compose.swipebox.SwipeBox
import com.elvaza.compose.swipebox.SwipeDirection
import com.elvaza.compose.swipebox.widget.SwipeIcon
import com.torvetra.ms.DialogConfig
import com.torvetra.ms.DialogManager
import com.torvetra.ms.R
import com.torvetra.ms.components.habit.HabitLibraryWindow
import com.torvetra.ms.components.habit.showHabitEditWindow
import com.torvetra.ms.components.utils.TitleBar
import com.torvetra.ms.components.utils.getScreenHeight
import com.torvetra.ms.components.utils.getScreenWidth
import com.torvetra.ms.entity.shareparam.ShareParamEntity
import com.torvetra.ms.entity.util.EventBus
import com.torvetra.ms.entity.util.TokenManager
import com.torvetra.ms.infrastructure.habit.Habit
import com.torvetra.ms.infrastructure.habit.HabitALlModel
import com.torvetra.ms.infrastructure.habit.HabitDelReq
import com.torvetra.ms.infrastructure.habit.HabitStateReq
import com.torvetra.ms.pages.user.localNavController
import kotlinx.coroutines.launch

@Composable
fun Habit(modifier: Modifier = Modifier) {
    val scrollState = rememberScrollState()
    val habitModel = HabitALlModel()
    val interactionSource = remember { MutableInteractionSource() }
    val habits = remember { mutableStateOf(ArrayList<Habit>()) }
    val habitsOpenCount = remember { mutableStateOf(0) }
    val habitsCloseCount = remember { mutableStateOf(0) }
    val context = LocalContext.current

    fun refreshData() {
        // The list is emptied before the request, so both sections show no cards until the
        // callback runs. The placeholder rows use the counts, so they keep the previous values
        // during that time.
        habits.value = ArrayList()
        habitModel.refreshData("",0){
           // The counts come from the server's own fields rather than from the list. A null count
           // becomes 0, which shows that section's placeholder, and a null list an empty one.
           habits.value = it.habit_infos as? ArrayList<Habit> ?: ArrayList()
           habitsOpenCount.value = it.habit_open_count ?: 0
           habitsCloseCount.value = it.habit_close_count ?: 0
        }
    }


    fun clickAdd() {
        // The add dialog opens only when the token check returns true.
        if (TokenManager.checkTokenAndPop()) {
            DialogManager.showDialog(DialogConfig(content = { HabitLibraryWindow(selectHabit = { showHabitEditWindow(it) }) }))
        }
    }

    // Runs once when the page enters composition. The three subscriptions share the key "Habit",
    // and each event reloads the whole list.
    LaunchedEffect(Unit) {
        refreshData() // 初始化加载

        EventBus.subscribe("event_habits_change","Habit"){
            refreshData()
        }

        EventBus.subscribe("event_login_success","Habit"){
            refreshData()
        }

        EventBus.subscribe("event_habit_clock_change","Habit"){
            refreshData()
        }
    }
    // Consumes taps on the page background without a ripple.
    Column(modifier
        .fillMaxHeight()
        .background(Color(0xFFF6F3EE))
        .clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = {}
    )) {
        Column() {
            TitleBar(titleImg = R.drawable.titlebar_habit, rightImage = R.drawable.add_yellow,rightImageSize=18.dp) {
                clickAdd()
            }

            Column(
                Modifier.verticalScroll(scrollState)
            ) {
                // Each section keeps at least 40% of the screen height even when empty. For
                // example, an 800dp screen gives a 320dp minimum.
                Column(modifier = Modifier
                    .heightIn(min = (getScreenHeight().value * 0.4).dp)
                    .background(Color.White)) {
                    // This 12dp strip in the page colour separates the two sections.
                    Column(
                        Modifier
                            .height(12.dp)
                            .fillMaxWidth()
                            .background(Color(0xFFF6F3EE))) {

                    }

                    Spacer(modifier = Modifier.height(20.dp))
                    Row(modifier = Modifier.padding(start = 33.dp), verticalAlignment = Alignment.CenterVertically) {
                        Box(
                            modifier = Modifier
                                .size(4.dp)
                                .background(Color(0xFFFFD364), shape = CircleShape)
                        )
                        Spacer(modifier = Modifier.width(3.dp))
                        Text(text = "已激活的习惯",
                            color = Color(0xFF444444),
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Medium)
                    }

                    Spacer(modifier = Modifier.height(10.dp))

                    for (h in habits.value) {
                        // Only state 1 counts as activated. Every other value, null included,
                        // falls into the inactive section below.
                        if (h.state == 1) {
                            HabitOne(h=remember { mutableStateOf(h) },
                                delBack = { refreshData() },
                                changeStateBack = { refreshData() })
                            Spacer(modifier = Modifier.height(12.dp))
                        }
                    }

                    // The placeholder follows the server count, not the filtered list, so it can
                    // disagree with the cards shown.
                    if (habitsOpenCount.value == 0) {
                        Row(modifier = Modifier.padding(top=100.dp), verticalAlignment = Alignment.Top) {
                            Spacer(modifier = Modifier.weight(1f))
                            Text(text = "暂无激活的习惯哦～",
                                color = Color(0xFFA3A3A3),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium)
                            Spacer(modifier = Modifier.weight(1f))
                        }
                    }

                    Spacer(modifier = Modifier.height(8.dp))
                }

                Column(modifier = Modifier
                    .heightIn(min = (getScreenHeight().value * 0.4).dp)
                    .background(Color.White)) {
                    Column(
                        Modifier
                            .height(12.dp)
                            .fillMaxWidth()
                            .background(Color(0xFFF6F3EE))){

                    }
                    Spacer(modifier = Modifier.height(20.dp))
                    Row(modifier = Modifier.padding(start = 33.dp), verticalAlignment = Alignment.CenterVertically) {
                        Box(
                            modifier = Modifier
                                .size(4.dp)
                                .background(Color(0xFF959595), shape = CircleShape)
                        )
                        Spacer(modifier = Modifier.width(3.dp))
                        Text(text = "未激活的习惯",
                            color = Color(0xFF444444),
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Medium)
                    }
                    Spacer(modifier = Modifier.height(10.dp))
                    for (h in habits.value) {
                        if (h.state != 1) {
                            HabitOne(h=remember { mutableStateOf(h) },
                                delBack = { refreshData() },
                                changeStateBack = { refreshData() })
                            Spacer(modifier = Modifier.height(12.dp))
                        }
                    }

                    if (habitsCloseCount.value == 0) {
                        Row(modifier = Modifier.padding(top=100.dp), verticalAlignment = Alignment.Top) {
                            Spacer(modifier = Modifier.weight(1f))
                            Text(text = "暂无未激活的习惯哦～",
                                color = Color(0xFFA3A3A3),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium)
                            Spacer(modifier = Modifier.weight(1f))
                        }
                    }

                    Spacer(modifier = Modifier.height(8.dp))
                }

                // Leaves 100dp of empty space below the last section at the end of the scroll.
                Spacer(modifier = Modifier.height(100.dp))

            }
        }
    }

}


@Composable
fun HabitOne(modifier: Modifier = Modifier,h: State<Habit>, delBack:() -> Unit,changeStateBack:() -> Unit){

    val navController = localNavController.current
    val habitModel = HabitALlModel()
    val scope  =  rememberCoroutineScope()

    Row(
        Modifier.padding(horizontal = 23.dp), verticalAlignment = Alignment.Top
    ) {
        SwipeBox(
            modifier = Modifier.fillMaxWidth(),
            swipeDirection = SwipeDirection.EndToStart,
            endContentWidth = 60.dp,
            endContent = { swipeableState, _ ->
                SwipeIcon(
                    imageVector = Icons.Outlined.Delete,
                    contentDescription = "删除",
                    tint = Color(0xFFBCBCBC), // 图标颜色
                    background = Color.Transparent, // 背景色透明
                    iconSize = 40.dp, // 图标大小
                    weight = 1f // 按钮占满宽度
                ) {
                    // This throws if the habit has no id.
                    val id = h.value.id!!

                    // On code 200 both the change event and delBack fire. This page listens for
                    // that event, so one delete reloads the list twice.
                    habitModel.habitDel(HabitDelReq(id)){resp->
                        if (resp?.code == 200) {
                            EventBus.sendEvent("event_habits_change","")
                            delBack()
                        }
                        // 删除请求返回后收回滑动
                        scope.launch{
                            // animateTo suspends, and the response callback is not a coroutine, so
                            // it runs in the composable's scope.
                            swipeableState.animateTo(0)
                        }
                    }

                }
            }

        ) { _, _, _ ->
            val state = h.value.state
            // The card is grey unless the habit is activated. In that case it takes the habit's
            // own colour.
            Column(Modifier.height(72.dp).clip(RoundedCornerShape(20.dp))
                .background(if (state == null || state != 1) Color(0xFFE9E9E9) else h.value.hexColor)
                .clickable{
                    // The habit is handed to the detail page through a shared holder, so it must
                    // be set before navigate.
                    ShareParamEntity.toHabitDetail = h.value
                    navController?.navigate("habitDetail")
                }
            ) {
                Spacer(modifier = Modifier.weight(1f))
                Row(modifier = Modifier.padding(start=22.dp), verticalAlignment = Alignment.CenterVertically) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(text = "${h.value.clock_day}",
                            color = Color(0xFF787878),
                            fontSize = 24.sp,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 24.sp)

                        Text(text = "总共坚持",
                            color = Color(0xFF787878),
                            fontSize = 8.sp,
                            fontWeight = FontWeight.W400,
                            lineHeight = 8.sp)
                    }
                    Spacer(modifier = Modifier.width(5.dp))
                    Column() {
                        // A missing name shows as an empty title.
                        val habitTitle = h.value.name ?: ""

                        Text(text = habitTitle,
                            color = Color(0xFF444444),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium)

                        // The line is drawn only for a non-empty incentive. Its width is the
                        // screen width minus 162dp, so a 360dp screen gives 198dp, cut to one line
                        // with an ellipsis.
                        if (h.value.incentive?.isNotEmpty() == true) {
                            Text(text = h.value.incentive!!,
                                modifier = Modifier.width(getScreenWidth() - 162.dp),
                                color = Color(0xFF444444),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.W300,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1)
                        }
                    }

                    Spacer(modifier = Modifier.weight(1f))
                    Image(
                        painterResource(if (state == null || state != 1) R.drawable.habit_up else R.drawable.habit_down),
                        contentDescription = "",
                        contentScale = ContentScale.Fit,
                        modifier = Modifier.width(11.dp)
                            .height(13.dp)
                            .clickable{
                                val curr = h.value.state
                                // This toggles the state: 1 becomes 2, and any other value, null
                                // included, becomes 1.
                                val state = if (curr!=null && curr == 1) 2 else 1
                                val id = h.value.id!!
                                // On code 200 both the change event and changeStateBack fire, and
                                // each one reloads the list on the page.
                                habitModel.habitState(HabitStateReq(id, state)){
                                    if (it?.code == 200) {
                                        EventBus.sendEvent("event_habits_change","")
                                        changeStateBack()
                                    }
                                }
                            })
                    Spacer(modifier = Modifier.width(27.dp))
                }
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }

}
