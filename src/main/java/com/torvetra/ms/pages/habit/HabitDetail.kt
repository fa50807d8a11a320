package com.torvetra.ms.pages.habit

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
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
import com.torvetra.ms.components.habit.HabitEditWindow
import com.torvetra.ms.components.habit.HabitOneSmall
import com.torvetra.ms.components.utils.TitleBar
import com.torvetra.ms.components.utils.calendar.CalendarSlide
import com.torvetra.ms.components.utils.getScreenWidth
import com.torvetra.ms.entity.shareparam.ShareParamEntity
import com.torvetra.ms.entity.util.DateEntity
import com.torvetra.ms.entity.util.EventBus
import com.torvetra.ms.infrastructure.habit.Habit
import com.torvetra.ms.infrastructure.habit.HabitALlModel
import com.torvetra.ms.infrastructure.habit.HabitReportModel
import com.torvetra.ms.infrastructure.habit.HabitStateReq
import com.torvetra.ms.infrastructure.habit.HabitStatistics
import com.torvetra.ms.infrastructure.habit.HabitStatisticsModel
import com.torvetra.ms.infrastructure.user.UserEntity
import com.torvetra.ms.pages.user.localNavController

import java.time.LocalDateTime
import java.util.LinkedHashMap

@Composable
fun HabitDetail(
    modifier: Modifier = Modifier
){
    val habitModel = HabitALlModel()
    val habitReportModel = HabitReportModel()
    val habitStatisticsModel = HabitStatisticsModel()
    // Reads the habit the caller stored in the shared parameters before navigating here. It is
    // captured once, on the first composition.
    val habit = remember { mutableStateOf(ShareParamEntity.toHabitDetail) }
    // Start from the first day of the current month so the calendar query covers the whole month.
    // The calendar callback below moves it to the first day of whichever month is shown.
    var curDate = LocalDateTime.now().withDayOfMonth(1)
    val habitColorDay = remember { mutableStateOf<Map<String,Color>>(LinkedHashMap()) }

    val habitStatistics = remember { mutableStateOf(HabitStatistics()) }
    val controller = localNavController.current
    val scrollState = rememberScrollState()
    val userInfo = remember {
        mutableStateOf(UserEntity.instance)
    }
    // Keyed on Unit, so statistics and the current month's calendar load only once, when the
    // screen first enters composition.
    LaunchedEffect(Unit) {
        // A habit without an id is queried as id 0.
        habitStatisticsModel.refreshData(habit.value.id ?: 0){
            // A null result falls back to empty statistics, so the counters below show their
            // defaults instead of failing.
            habitStatistics.value = it ?: HabitStatistics()
        }
        refreshCalendar(curDate, habitReportModel, habit, habitColorDay)
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xfff6f3ee))
    ){
        Column() {
            TitleBar(
                titleImg = R.drawable.titlebar_habitdetail,
                rightImage = R.drawable.write,
                rightImageSize = 21.dp,
                rightClick = {
                    clickEdit(habit)
                }
            )


            // Only this inner column scrolls; the title bar above stays fixed.
            Column(modifier = Modifier.verticalScroll(scrollState)) {
                HabitOneSmall(modifier = Modifier
                    .padding(horizontal = 21.dp)
                    .padding(top = 30.dp), h = habit){
                    // Tapping the habit card toggles its completion state on the server.
                    changeState(habit, habitModel, it)
                }

                Row(modifier = Modifier
                    .padding(horizontal = 21.dp)
                    .padding(top = 20.dp)) {
                    // Missing counts are shown as 0 days.
                    HabitDetailStatistics(days = habitStatistics.value.all_days ?: 0, title = "总完成")
                    Spacer(modifier = Modifier.weight(1f))
                    HabitDetailStatistics(days = habitStatistics.value.cur_continuous_day ?: 0, title = "当前连续")
                    Spacer(modifier = Modifier.weight(1f))
                    HabitDetailStatistics(days = habitStatistics.value.month_days ?: 0, title = "当月完成")
                }

                Text(modifier = Modifier
                    .padding(start = 36.dp)
                    .padding(top = 20.dp),
                    text = "打卡日历",
                    color = Color(0xffa7a5a2),
                    fontSize = 8.sp,
                    fontWeight = FontWeight.SemiBold
                )

                val screenWidth = getScreenWidth()
                Box(
                    modifier = Modifier
                        .padding(top = 6.dp)
                        .padding(start = 21.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .background(Color.White)
                        .width(screenWidth - 42.dp)
                        .height(340.dp)
                ) {

                    CalendarSlide(
                        modifier = Modifier
                            .width(getScreenWidth() - 42.dp)
                            .padding(top = 13.dp),
                        habitColorDay,
                        onMonthChange = {
                            curDate = it.withDayOfMonth(1)
                            refreshCalendar(curDate, habitReportModel, habit, habitColorDay)
                        },
                    )
                }

                Box(
                    modifier = Modifier
                        .padding(top = 11.dp)
                        .padding(start = 21.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .background(Color.White)
                        .width(getScreenWidth() - 42.dp)
                        .height(46.dp),
                    contentAlignment = Alignment.CenterStart
                ){
                    Row(modifier = Modifier.clickable {
                        // Users who are not senior VIPs get the upgrade popup and stay on this
                        // page. The return skips the navigation below.
                        if (!userInfo.value.isSeniorVip()) {
                            // 如果不是会员
                            UserEntity.instance.showVipPop("Pro和Ultra会员可解锁年报告哦～")
                            return@clickable
                        }

                        // The annual report page receives its habit through the shared parameters.
                        // The habit must be set before navigating.
                        ShareParamEntity.toAnnualReportHabit = habit.value
                        controller?.navigate("habitAnnualReport")
                    },verticalAlignment = Alignment.CenterVertically) {
                        Image(
                            painter = painterResource(id = R.drawable.habit_detail_annual),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(start = 15.dp)
                                .width(16.dp)
                                .height(16.dp),
                            contentScale = ContentScale.Fit
                        )

                        Text(
                            modifier = Modifier.padding(start = 8.dp),
                            text = "年度报告",
                            color = Color(0xff444444),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium
                        )

                        Spacer(modifier = Modifier.weight(1f))

                        Image(
                            painter = painterResource(id = R.drawable.to_right),
                            contentDescription = "",
                            modifier = Modifier
                                .width(6.dp)
                                .height(10.dp),
                            contentScale = ContentScale.Fit
                        )

                        Spacer(modifier = Modifier.width(14.dp))
                    }
                }

                Text(modifier = Modifier
                    .padding(start = 36.dp)
                    .padding(top = 20.dp),
                    text = "打卡信息",
                    color = Color(0xffa7a5a2),
                    fontSize = 8.sp,
                    fontWeight = FontWeight.SemiBold
                )

                Box(
                    modifier = Modifier
                        .padding(horizontal = 21.dp)
                        .padding(top = 6.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(Color.White),
                    contentAlignment = Alignment.CenterStart
                ) {
                    Column(
                        modifier = Modifier
                            .padding(top = 14.dp)
                            .padding(bottom = 14.dp)
                    ) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically
                        ){
                            Text(
                                modifier = Modifier.padding(start = 15.dp),
                                text = "最长连续记录",
                                color = Color(0xff828282),
                                fontSize = 12.sp,
                                fontWeight = FontWeight(400)
                            )

                            Spacer(modifier = Modifier.weight(1f))

                            Text(
                                text = habitStatistics.value.max_continuous_day.toString(),
                                color = Color(0xff444444),
                                fontSize = 14.sp,
                                fontWeight = FontWeight(400)
                            )

                            Text(modifier = Modifier.padding(start = 2.dp),
                                text = "天",
                                color = Color(0xff828282),
                                fontSize = 8.sp,
                                fontWeight = FontWeight(400)
                            )


                            Spacer(modifier = Modifier.width(14.dp))
                        }

                        Box(
                            modifier = Modifier
                                .padding(top = 11.dp)
                                .padding(start = 15.dp)
                                .width(getScreenWidth() - 42.dp - 29.dp)
                                .height(1.dp)
                                .background(Color(0xffededed)),
                        )

                        Row(modifier = Modifier.padding(top = 10.dp),
                            verticalAlignment = Alignment.CenterVertically) {
                            Text(
                                modifier = Modifier.padding(start = 15.dp),
                                text = "创建习惯的日期",
                                color = Color(0xff828282),
                                fontSize = 12.sp,
                                fontWeight = FontWeight(400)
                            )

                            Spacer(modifier = Modifier.weight(1f))

                            Text(
                                text = habitStatistics.value.create_at.toString(),
                                color = Color(0xff828282),
                                fontSize = 14.sp,
                                fontWeight = FontWeight(400)
                            )

                            Spacer(modifier = Modifier.width(14.dp))
                        }

                        Box(
                            modifier = Modifier
                                .padding(top = 11.dp)
                                .padding(start = 15.dp)
                                .width(getScreenWidth() - 42.dp - 29.dp)
                                .height(1.dp)
                                .background(Color(0xffededed)),
                        )

                        Row(modifier = Modifier.padding(top = 10.dp),
                            verticalAlignment = Alignment.CenterVertically) {
                            Text(
                                modifier = Modifier.padding(start = 15.dp),
                                text = "总共加入天数",
                                color = Color(0xff828282),
                                fontSize = 12.sp,
                                fontWeight = FontWeight(400)
                            )

                            Spacer(modifier = Modifier.weight(1f))

                            Text(
                                text = habitStatistics.value.join_days.toString(),
                                color = Color(0xff444444),
                                fontSize = 14.sp,
                                fontWeight = FontWeight(400)
                            )

                            Text(modifier = Modifier.padding(start = 2.dp),
                                text = "天",
                                color = Color(0xff828282),
                                fontSize = 8.sp,
                                fontWeight = FontWeight(400)
                            )

                            Spacer(modifier = Modifier.width(14.dp))
                        }
                    }
                }


                // Leaves 100.dp of empty space after the last card at the end of the scrollable
                // content.
                Spacer(modifier = Modifier.height(100.dp))
            }

        }
    }
}

private fun refreshCalendar(
    curDate: LocalDateTime,
    habitReportModel: HabitReportModel,
    habit: MutableState<Habit>,
    habitColorDay: MutableState<Map<String, Color>>,
) {
    // The range runs from day 1 of the shown month to day 1 of the next month. For any day in
    // month M, the query covers M/1 up to (M+1)/1.
    habitReportModel.refreshData(
        habit.value.id ?: 0,
        DateEntity.yyyymmdd(curDate.toLocalDate()),
        DateEntity.yyyymmdd(curDate.plusMonths(1).toLocalDate())
    ) { it ->
        if (it != null) {
            // Build a new map and assign it instead of changing the old one, so the state holder
            // sees a different value and the calendar recomposes.
            val habitColorDayNew = LinkedHashMap<String, Color>()
            it.habit_report_data.forEach {
                // Every reported day gets the same habit colour, and a repeated date just
                // overwrites itself. A report entry with a null date throws here.
                habitColorDayNew[it.date!!] = habit.value.hexColor
            }
            // This runs only for a non-null response. A failed or empty fetch leaves the
            // previously shown colours in place.
            habitColorDay.value = habitColorDayNew
        }
    }

}

private fun changeState(
    habit: MutableState<Habit>,
    habitModel: HabitALlModel,
    selectedState: Int
) {
    // State 1 flips to 2, and every other value, 2 or anything else, becomes 1.
    val change = if (habit.value.state == 1){
        2
    } else {
        1
    }
    habitModel.habitState(
        HabitStateReq(
            habit.value.id!!,
            change
        )
    ) {
        // The local state changes only after the server answers with code 200. The event then
        // tells other listeners that the habit list changed.
        if (it?.code == 200) {
            habit.value.state = change
            EventBus.sendEvent("event_habits_change", "")
        }
    }
}

private fun clickEdit(
    habit: MutableState<Habit>,
){
    // Opens the edit dialog for this habit; a habit without an id is passed as 0.
    DialogManager.showDialog(DialogConfig(content = {
        HabitEditWindow(id = habit.value.id ?: 0)
    }))
}

/**
 * One statistic tile: a day count with a unit and a caption beneath. The defaults exist only so
 * the tile renders without arguments.
 */
@Composable
fun HabitDetailStatistics(
    modifier: Modifier = Modifier,
    days: Int = 4,
    title: String = "总完成"
){
    Box(
        modifier = Modifier
            .width(104.dp)
            .clip(RoundedCornerShape(12.dp))
            .height(52.dp)
            .background(Color.White), contentAlignment = Alignment.Center
    ){
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ){
                Text(
                    text = days.toString(),
                    color = Color(0xff444444),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium
                )

                Text(
                    text = "天",
                    color = Color(0xff8b8b8b),
                    fontSize = 9.sp,
                    fontWeight = FontWeight(400)
                )
            }

            Text(
                text = title, color = Color(0xffb9b9b9), fontSize = 8.sp, fontWeight = FontWeight.Medium,
                lineHeight = 8.sp
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun HabitDetailPreview(){
    HabitDetail()
}
