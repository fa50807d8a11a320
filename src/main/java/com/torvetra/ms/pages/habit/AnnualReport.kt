package com.torvetra.ms.pages.habit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.torvetra.ms.R
import com.torvetra.ms.components.habit.HabitOneSmall
import com.torvetra.ms.components.utils.CirculateHorizontalPager
import com.torvetra.ms.components.utils.TitleBar
import com.torvetra.ms.components.utils.getScreenWidth
import com.torvetra.ms.entity.shareparam.ShareParamEntity
import com.torvetra.ms.entity.util.DateEntity
import com.torvetra.ms.entity.util.EventBus
import com.torvetra.ms.infrastructure.habit.Habit
import com.torvetra.ms.infrastructure.habit.HabitALlModel
import com.torvetra.ms.infrastructure.habit.HabitReportModel
import com.torvetra.ms.infrastructure.habit.HabitStateReq
import java.time.LocalDate
import java.time.LocalDateTime

@Composable
fun HabitAnnualReport(
    modifier: Modifier = Modifier
) {
    var habitModel = HabitALlModel()
    var currentDate = LocalDateTime.now()
    // Moves to January 1 of the current year, keeping the current time of day.
    currentDate = currentDate.withDayOfYear(1)

    var habitState = remember {
        mutableStateOf(ShareParamEntity.toAnnualReportHabit)
    }

    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF6F3EE))
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
        ) {
            TitleBar(
                titleImg = R.drawable.titlebar_niandu
            )

            HabitOneSmall(Modifier
                .padding(horizontal = 21.dp)
                .padding(top = 30.dp),
                habitState,
                changeState = {
                    changeState(habitState, habitModel, it)
                })

            AnnualReportSlide(
                habitState.value
            )
        }
    }
}

/**
 * Any state other than 1 is toggled to 1, and 1 becomes 2. The local state and the change event
 * are applied only after the server answers with code 200; a null response or other code leaves
 * the habit unchanged. A habit with a null id throws.
 */
private fun changeState(habitState: MutableState<Habit>, habitModel: HabitALlModel, selectedState: Int) {
    val state = if (habitState.value.state == 1) {
        2
    } else {
        1
    }
    habitModel.habitState(HabitStateReq(habitState.value.id!!, state)) {
        it?.let {
            if(it.code==200){
                habitState.value.state = state
                EventBus.sendEvent("event_habits_change", "")
            }
        }
    }
}

@Composable
fun AnnualReportSlide(
    habit: Habit,
    modifier: Modifier = Modifier
) {
    var habitReportModel = HabitReportModel()
    var color = remember {
        mutableStateOf<Map<String, Color>>(mutableMapOf())
    }

    var currentDate = LocalDateTime.now()
    currentDate = currentDate.withDayOfYear(1)
    // Keyed on Unit, so the first load runs only when this composable enters composition; later
    // loads come from preItem and nextItem.
    LaunchedEffect(Unit){
        refreshCalendar(currentDate, habitReportModel, habit,color)
    }

    var slidesItem = listOf(
        AnnualReportSlideItem(currentDate.plusYears(-1).year),
        AnnualReportSlideItem(currentDate.year),
        AnnualReportSlideItem(currentDate.plusYears(1).year)
    )

    // Shifts the captured currentDate one year back, reloads that year's colours, and returns the
    // year before it to fill the free slot.
    val preItem = {
        currentDate = currentDate.plusYears(-1)
        currentDate = currentDate.withDayOfYear(1)
        refreshCalendar(currentDate, habitReportModel, habit, color)
        AnnualReportSlideItem(currentDate.plusYears(-1).year)
    }
    // Mirror of preItem: advances one year, reloads it, and returns the following year.
    val nextItem = {
        currentDate = currentDate.plusYears(1)
        currentDate = currentDate.withDayOfYear(1)
        refreshCalendar(currentDate, habitReportModel, habit, color)
        AnnualReportSlideItem(currentDate.plusYears(1).year)
    }

    AnnualReportSlideUtil(
        viewsState = slidesItem,
        preItem = preItem,
        nextItem = nextItem,
        modifier,
        color
    )
}

private fun refreshCalendar(
    currentDate: LocalDateTime,
    habitReportModel: HabitReportModel,
    habit: Habit,
    color: MutableState<Map<String, Color>>
) {
    // The range runs from January 1 of the shown year to January 1 of the next, so one call covers
    // the whole year, e.g. 2024-01-01 to 2025-01-01.
    val next = currentDate.plusYears(1).toLocalDate()
    habitReportModel.refreshData(
        habit.id?:0,
        DateEntity.yyyymmdd(currentDate.toLocalDate()),
        DateEntity.yyyymmdd(next),
        callback = {
            it?.let {
                // A fresh map replaces the old one on each response, so dates from a previously
                // shown year never linger; with no reported dates every day falls back to the
                // default colour.
                val map = mutableMapOf<String,Color>()
                it.habit_report_data.forEach {
                    // Keys use the same yyyymmdd format that dayColor looks up; a report entry
                    // with a null date throws here.
                    map[it.date!!] = habit.hexColor
                }
                color.value = map
            }
        })
}

@Composable
fun AnnualReportSlideUtil(
    viewsState: List<AnnualReportSlideItem>,
    preItem: () -> AnnualReportSlideItem,
    nextItem: () -> AnnualReportSlideItem,
    modifier: Modifier = Modifier,
    color: State<Map<String, Color>>
) {
    // Only the first viewsState is kept; later calls with a new list do not reset the slots.
    val views = remember { mutableStateOf(viewsState) }
    var preIndex = remember {
        mutableStateOf(1)
    }
    val dealChangeCallback = remember(preItem, nextItem) {
        { page: Int ->
            dealChange(preItem, nextItem, preIndex, views, page)
        }
    }

    CirculateHorizontalPager(
        Modifier,
        itemContent = { page: Int ->
            HabitAnnualReportStatistics(year = views.value[page].year, color = color)
        },
        indexChange = dealChangeCallback
    )
}

/**
 * The pager has three slots used in a ring, and preIndex holds the slot last shown. On each move,
 * the slot that is neither the new page nor the old one is refilled with the year beyond the new
 * page. Example: slots [2023, 2024, 2025] on slot 1; swiping back to slot 0 refills slot 2 with
 * 2022, giving [2023, 2024, 2022].
 */
private fun dealChange(
    preItem: () -> AnnualReportSlideItem,
    nextItem: () -> AnnualReportSlideItem,
    preIndex: MutableState<Int>,
    views: MutableState<List<AnnualReportSlideItem>>,
    page: Int
) {
    var list: List<AnnualReportSlideItem>
    // A repeated report of the same page changes nothing, so preItem and nextItem are never called
    // twice for one move.
    if (page == preIndex.value) {
        return
    } else if (preIndex.value == 1 && page == 0) {
        list =
            listOf(views.value[0].copy(), views.value[1].copy(), preItem())
        preIndex.value = page
        views.value = list
    } else if (preIndex.value == 2 && page == 0) {
        list =
            listOf(views.value[0].copy(), nextItem(), views.value[2].copy())
        preIndex.value = page
        views.value = list
    } else if (preIndex.value == 1 && page == 2) {
        list = listOf(nextItem(), views.value[1].copy(), views.value[2].copy())
        preIndex.value = page
        views.value = list
    } else if (preIndex.value == 0 && page == 2) {
        list =
            listOf(views.value[0].copy(), preItem(), views.value[2].copy())
        preIndex.value = page
        views.value = list
    } else if (preIndex.value == 0 && page == 1) {
        list = listOf(views.value[0].copy(), views.value[1].copy(), nextItem())
        preIndex.value = page
        views.value = list
    } else if (preIndex.value == 2 && page == 1) {
        list = listOf(preItem(), views.value[1].copy(), views.value[2].copy())
        preIndex.value = page
        views.value = list
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun HabitAnnualReportStatistics(
    modifier: Modifier = Modifier, year: Int = 2024,
    color: State<Map<String, Color>>
) {
    Box(
        modifier = Modifier
            .padding(top = 20.dp)
            .padding(start = 21.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White)
            .width(getScreenWidth() - 42.dp)
            .height(537.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = "$year",
                    fontSize = 10.sp,
                    color = Color(0xFF2F2F2F),
                    fontWeight = FontWeight.Medium
                )
            }
            Spacer(modifier = Modifier.height(20.dp))
            for (month in 0 until 12) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceEvenly
                ) {
                    Text(
                        text = "${month + 1}月",
                        fontSize = 10.sp,
                        color = Color(0xFFA7A5A2),
                        fontWeight = FontWeight.W400
                    )
                    FlowRow(
                        horizontalArrangement = Arrangement.spacedBy(2.dp),
                        verticalArrangement = Arrangement.spacedBy(2.dp),
                        maxItemsInEachRow = 16
                    ) {
                        // The month is passed 1-based here, while the loop counts from 0.
                        DateEntity.getDatesInMonth(year, month + 1).forEach { day ->
                            Box(
                                modifier = Modifier
                                    .clip(RoundedCornerShape(4.dp))
                                    .background(dayColor(color, day))
                                    .size(15.dp),
                                contentAlignment = Alignment.TopStart
                            ) {
                            }
                        }
                    }
                }
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }
}

/**
 * Days with no reported record get the light grey default.
 */
private fun dayColor(state: State<Map<String, Color>>, day: LocalDate): Color {
    return if(state.value.containsKey(DateEntity.yyyymmdd(day))){
        state.value[DateEntity.yyyymmdd(day)]!!
    } else {
        Color(0xFFF7F7F7)
    }
}

@Composable
@Preview
fun HabitAnnualReportPreview() {
    HabitAnnualReport()
}
