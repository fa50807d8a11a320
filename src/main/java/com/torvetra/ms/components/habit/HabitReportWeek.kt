package com.torvetra.ms.components.habit

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.torvetra.ms.components.utils.CirculateHorizontalPager
import com.torvetra.ms.components.utils.getScreenWidth
import com.torvetra.ms.entity.util.DateEntity
import com.torvetra.ms.infrastructure.habit.HabitIcon
import com.torvetra.ms.infrastructure.habit.HabitReportListOne
import com.torvetra.ms.infrastructure.habit.HabitReportModel

import java.time.LocalDate

/**
 * 自定义组件
 */
@Composable
fun HabitReportWeek(modifier: Modifier = Modifier) {
    val habitReport = remember { mutableStateOf(mutableListOf<HabitReportListOne>()) }
    val habitReportModel = HabitReportModel()
    val start = remember {
        mutableStateOf(DateEntity.getStartOfWeek(LocalDate.now()))
    }
    val end = remember {
        // end is always start plus one week; the changeWeek handler recomputes it the same way so
        // the two never disagree.
        mutableStateOf(start.value.plusWeeks(1))
    }

    // This fetch runs once. Its result is stored but not shown here; the date header reads only
    // start and end.
    LaunchedEffect(key1 = Unit) {
        val startKey = DateEntity.yyyymmdd(start.value)
        val endKey = DateEntity.yyyymmdd(end.value)
        habitReportModel.reportList(startKey, endKey) {
            if (it != null) {
                habitReport.value = it.habit_report_list_data.toMutableList()
            }
        }
    }

    Row(modifier = Modifier.padding(top = 20.dp)) {
        Spacer(Modifier.weight(1f))
        Text(
            text = DateEntity.yyyymmddDot(start.value),
            color = Color(0xFFA4A4A4),
            fontSize = 10.sp,
            fontWeight = FontWeight.W400
        )
        Text(
            text = " — ",
            color = Color(0xFFA4A4A4),
            fontSize = 10.sp,
            fontWeight = FontWeight.W400
        )
        // end is the next week's Monday; the header shows the week's last day, the Sunday.
        Text(
            text = DateEntity.yyyymmddDot(end.value.minusDays(1)),
            color = Color(0xFFA4A4A4),
            fontSize = 10.sp,
            fontWeight = FontWeight.W400
        )
        Spacer(Modifier.weight(1f))
    }
    Spacer(modifier = Modifier.height(20.dp))
    HabitReportWeekSlider(changeWeek = {
        start.value = it
        end.value = start.value.plusWeeks(1)
    })
}


@Composable
fun HabitReportWeekSlider(
    modifier: Modifier = Modifier,
    changeWeek: (LocalDate) -> Unit
) {
    // The current week is kept here as well as in the parent; both advance only through
    // changeWeek, so they stay aligned only if every shift goes through preItem/nextItem.
    val curDate = remember { mutableStateOf(DateEntity.getStartOfWeek(LocalDate.now())) }
    // 前一周、当前周、下一周
    val items = listOf(
        HabitReportWeekSliderItem(curDate.value.plusWeeks(-1)),
        HabitReportWeekSliderItem(curDate.value),
        HabitReportWeekSliderItem(curDate.value.plusWeeks(1)),
    )
    // Each call moves curDate back one week, reports the new week to changeWeek, and returns the
    // item one further back for the slot that is being refilled. Calls must stay paired with
    // actual page moves, or curDate drifts from what is shown.
    val preItem = remember(changeWeek) {
        {
            curDate.value = curDate.value.plusWeeks(-1)
            changeWeek(curDate.value)
            HabitReportWeekSliderItem(curDate.value.plusWeeks(-1))
        }
    }
    // Mirror of preItem: it steps curDate forward and returns the week after the new current one.
    val nextItem = remember(changeWeek) {
        {
            curDate.value = curDate.value.plusWeeks(1)
            changeWeek(curDate.value)
            HabitReportWeekSliderItem(curDate.value.plusWeeks(1))
        }
    }
    HabitReportWeekSliderUtil(items, preItem, nextItem)
}

@Composable
fun HabitReportWeekSliderUtil(
    viewsState: List<HabitReportWeekSliderItem>,
    preItem: () -> HabitReportWeekSliderItem,
    nextItem: () -> HabitReportWeekSliderItem
) {
    // Only the initial viewsState is kept; later lists passed in are ignored, and updates come
    // solely from onPageChange.
    val views = remember { mutableStateOf(viewsState) }
    // Starts at 1 to match the middle (current-week) entry of the initial list.
    val preIndex = remember { mutableStateOf(1) }

    // Keyed on both suppliers, so the handler is rebuilt only when one of them changes identity;
    // preIndex and views survive because they are remembered separately.
    val onPageChange = remember(preItem, nextItem) {
        // The pager cycles through three slots (0, 1, 2). On a move from slot preIndex to an
        // adjacent slot index, the third slot (neither the old nor the new one) is refilled, so
        // both neighbours of the visible page always hold a valid week. Moves 1→0, 0→2 and 2→1 go
        // back a week and fill with preItem(); moves 1→2, 2→0 and 0→1 go forward and fill with
        // nextItem().
        fun(index: Int) {
            // A repeated report for the same page must not shift the week again, because
            // preItem/nextItem change curDate and call changeWeek every time they run.
            if (index == preIndex.value) {
                return
            }
            // Example: from the middle slot to slot 0, slot 0 now shows last week, so slot 2 is
            // replaced with the week before that.
            if (preIndex.value == 1 && index == 0) {
                val list = listOf(
                    views.value[0].copy(),
                    views.value[1].copy(),
                    preItem()
                )
                preIndex.value = index
                views.value = list
                return
            }
            // 2→0 is a forward wrap around the ring, so the skipped slot 1 becomes the week after
            // slot 0.
            if (preIndex.value == 2 && index == 0) {
                val list = listOf(
                    views.value[0].copy(),
                    nextItem(),
                    views.value[2].copy(),
                )
                preIndex.value = index
                views.value = list
                return
            }
            if (preIndex.value == 1 && index == 2) {
                val list = listOf(
                    nextItem(),
                    views.value[1].copy(),
                    views.value[2].copy(),
                )
                preIndex.value = index
                views.value = list
                return
            }
            if (preIndex.value == 0 && index == 2) {
                val list = listOf(
                    views.value[0].copy(),
                    preItem(),
                    views.value[2].copy(),
                )
                preIndex.value = index
                views.value = list
                return
            }
            if (preIndex.value == 0 && index == 1) {
                val list = listOf(
                    views.value[0].copy(),
                    views.value[1].copy(),
                    nextItem(),
                )
                preIndex.value = index
                views.value = list
                return
            }
            if (preIndex.value == 2 && index == 1) {
                val list = listOf(
                    preItem(),
                    views.value[1].copy(),
                    views.value[2].copy(),
                )
                preIndex.value = index
                views.value = list
                return
            }
        }
    }

    CirculateHorizontalPager(
        Modifier,
        itemContent = { index ->
            HabitReportWeekFor(views.value[index].start)
        },
        indexChange = onPageChange
    )
}


@Composable
fun HabitReportWeekFor(start: LocalDate) {
    val habitReport = remember { mutableStateOf(mutableListOf<HabitReportListOne>()) }
    val habitReportModel = HabitReportModel()
    // Keyed on Unit, so the fetch runs once when this page is first composed. A later change of
    // start on the same instance does not fetch again.
    LaunchedEffect(key1 = Unit) {
        val startKey = DateEntity.yyyymmdd(start)
        // The range covers seven days, from start up to start plus one week, matching the seven
        // bars drawn per habit.
        val endKey = DateEntity.yyyymmdd(start.plusWeeks(1))
        habitReportModel.reportList(startKey, endKey) {
            if (it != null) {
                habitReport.value = it.habit_report_list_data.toMutableList()
            }
        }
    }

    val scrollState = rememberScrollState()
    Column(modifier = Modifier.verticalScroll(scrollState)) {
        for (h in habitReport.value.iterator()) {
            HabitReportWeekOne(h = h, start = start)
            Spacer(modifier = Modifier.height(20.dp))
        }
        // With no habits, or before the first response arrives, only this hint is shown.
        if (habitReport.value.size == 0) {
            Row(modifier = Modifier.padding(top = 100.dp)) {
                Spacer(Modifier.weight(1f))
                Text(
                    text = "您还没有添加习惯哦～",
                    color = Color(0xFFA3A3A3),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium
                )
                Spacer(Modifier.weight(1f))
            }

        }
    }
}

/**
 * 某个习惯展示
 */
@Composable
fun HabitReportWeekOne(modifier: Modifier = Modifier, h: HabitReportListOne, start: LocalDate) {
    val weekName = listOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")
    Box(
        modifier = Modifier
            .padding(start = 22.dp)
            .clip(RoundedCornerShape(16.dp))
            .height(110.dp)
            .width(getScreenWidth() - 42.dp)
            .background(Color.White),
        contentAlignment = Alignment.Center
    ) {
        Column {
            Row(modifier = Modifier
                .padding(start = 20.dp)
                .padding(top = 14.dp)) {
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(16.dp))
                        .width(6.dp)
                        .height(27.dp)
                        .background(Color(android.graphics.Color.parseColor(h.habit_color)))
                )
                Image(
                    painter = painterResource(HabitIcon.getIconById(h.habit_icon_index ?: 0)),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 9.dp)
                        .width(29.dp)
                        .height(25.dp),
                    contentScale = ContentScale.Fit,
                )
                Text(
                    text = h.habit_name ?: "",
                    color = Color(0xFF444444),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
                Spacer(Modifier.weight(1f))
            }

            // 柱状图
            Row(
                modifier = Modifier
                    .padding(top = 15.dp)
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Bottom,
            ) {
                // Index 0..6 maps to start plus that many days, and to the matching weekName
                // label, so start is expected to be the first day of the week.
                for (index in 0..6) {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {

                        val date = start.plusDays(index.toLong())
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(10.dp))
                                .background(getColor(h, date))
                                .width(34.dp)
                                .height(if (index >= 5) 21.dp else 12.5F.dp)
                        )
                        Text(
                            text = weekName[index],
                            modifier = Modifier.padding(top = 4.dp),
                            color = Color(0xFFA4A4A4),
                            fontSize = 8.sp,
                            fontWeight = FontWeight.W400
                        )
                    }

                }
            }

        }

    }
}

private fun getColor(one: HabitReportListOne, date: LocalDate): Color {
    // A day counts as done when its yyyymmdd key is present in habit_report_data; the value is not
    // read.
    if (one.habit_report_data.containsKey(DateEntity.yyyymmdd(date))) {
        // habit_color must be a string that parseColor accepts, otherwise it throws.
        return Color(android.graphics.Color.parseColor(one.habit_color!!))
    }
    return Color(0xFFEFEFEF)
}
