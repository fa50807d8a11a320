package com.torvetra.ms.components.focus.charsView

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.torvetra.ms.components.focus.FocusStatisticsTimeMonth
import com.torvetra.ms.components.focus.charts.LineChartView
import com.torvetra.ms.components.utils.getScreenWidth
import com.torvetra.ms.entity.util.DateEntity
import com.torvetra.ms.entity.util.FocusEntity
import com.torvetra.ms.infrastructure.focus.FocusStatisticsModel

import java.time.LocalDate

@Composable
fun FocusStatisticsLineMonth(entity: FocusEntity = FocusEntity()) {
    // Anchored to the first day of the month so the query covers the whole month regardless of
    // today's date.
    val date = remember { mutableStateOf(LocalDate.now().withDayOfMonth(1)) }
    // Exclusive upper bound of the queried range; kept exactly one month after date, so both must
    // move together on every navigation.
    val nextMonth = remember { mutableStateOf(date.value.plusMonths(1)) }

    val model = FocusStatisticsModel()
    val lineData = remember { mutableStateOf<List<Entry>>(arrayListOf()) }
    // Keyed on Unit so the initial load runs once per composition entry; later loads come from the
    // month navigation callbacks.
    LaunchedEffect(key1 = Unit, block = {
        initData(model, date, nextMonth, lineData)
    })
    Column(
        modifier = Modifier
            .padding(start = 22.dp)
            .padding(top = 11.dp),
        Arrangement.Top,
        Alignment.Start,
    ) {
        Text(
            text = "月度数据",
            fontSize = 10.sp,
            color = Color(0xffA4A7A2),
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier.padding(start = 15.dp)
        )
        Spacer(modifier = Modifier.height(6.dp))
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(10.dp))
                .height(275.dp)
                .width(getScreenWidth() - 42.dp)
                .background(Color.White),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .padding(horizontal = 10.dp)
                    .padding(start = 10.dp)
                    .padding(top = 10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each navigation shifts both bounds by the same month and then reloads; updating
                // only one would widen or invert the range.
                FocusStatisticsTimeMonth(date, leftClick = {
                    date.value = date.value.plusMonths(-1)
                    nextMonth.value = nextMonth.value.plusMonths(-1)
                    initData(model, date, nextMonth, lineData)
                }, rightClick = {
                    date.value = date.value.plusMonths(1)
                    nextMonth.value = nextMonth.value.plusMonths(1)
                    initData(model, date, nextMonth, lineData)
                })
                Spacer(modifier = Modifier.height(15.dp))
                Box(
                    contentAlignment = Alignment.Center
                ) {
                    LineChartView(lineData, getBarColor(entity))
                    // Shown over the chart whenever the loaded list is empty, including before the
                    // first response arrives and after a null result.
                    if (lineData.value.size == 0) Text(
                        text = "暂无专注数据哦～",
                        color = Color(0xffA3A3A3),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
                Spacer(modifier = Modifier.height(30.dp))
            }

        }
    }
}

/**
 * Theme 1 selects the green-tinted colour; any other theme value falls back to the blue-tinted
 * one.
 */
private fun getBarColor(entity: FocusEntity): Int {
    return when (entity.theme) {
        1 -> 0xffE8F1E2.toInt()
        else -> 0xffE6EAF4.toInt()
    }
}

private fun initData(
    model: FocusStatisticsModel,
    start: MutableState<LocalDate>,
    end: MutableState<LocalDate>,
    lineData: MutableState<List<Entry>>
) {
    model.statisticsMonthTime(
        DateEntity.yyyymmdd(start.value),
        DateEntity.yyyymmdd(end.value)
    ) {
        val arrayList = arrayListOf<Entry>()
        // Lengths are converted to minutes for the chart
        it?.concentrate_day_time_data?.forEach { daily ->
            arrayList.add(BarEntry(daily.time.toFloat(), daily.length.toFloat() / 60))
        }
        // Replaced with a new list rather than mutated so Compose sees a state change and redraws
        // the chart; a null result yields an empty list.
        lineData.value = arrayList
    }
}
