package com.torvetra.ms.components.focus.charsView

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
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
import com.torvetra.ms.components.focus.FocusStatisticsTimeYear
import com.torvetra.ms.components.focus.charts.LineYearChartView
import com.torvetra.ms.components.utils.getScreenWidth
import com.torvetra.ms.entity.util.DateEntity
import com.torvetra.ms.entity.util.FocusEntity
import com.torvetra.ms.infrastructure.focus.FocusStatisticsModel

import java.time.LocalDate

@Composable
fun FocusStatisticsLineYear(entity: FocusEntity = FocusEntity()) {
    // The window starts on 1 January of the current year, and end stays exactly one year after
    // start.
    var start = remember { mutableStateOf(LocalDate.now().withDayOfYear(1)) }
    var end = remember { mutableStateOf(start.value.plusYears(1)) }
    // This is not remembered, so each recomposition builds a new model; the effect and callbacks
    // use the instance from the composition that created them.
    val model = FocusStatisticsModel()
    val lineData: MutableState<List<Entry>> = remember { mutableStateOf(mutableListOf()) }
    // Keyed on Unit, this loads only on first composition; later year changes reload through the
    // arrow callbacks instead.
    LaunchedEffect(Unit) {
        initData(model, start, end, lineData)
    }
    Column(
        Modifier
            .padding(start = 22.dp)
            .padding(top = 11.dp),
        Arrangement.Top, Alignment.Start
    ) {
        Text(
            text = "年度数据",
            color = Color(0xFFA4A7A2),
            fontSize = 10.sp,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier
                .padding(start = 15.dp)
        )
        Spacer(modifier = Modifier.height(6.dp))
        Box(Modifier
            .clip(RoundedCornerShape(10.dp))
            .height(275.dp)
            .width(getScreenWidth() - 42.dp)
            .background(Color.White)
        ) {
            Column(
                Modifier
                    .padding(horizontal = 10.dp)
                    .padding(start = 10.dp)
                    .padding(top = 10.dp),
                Arrangement.Top, Alignment.Start
            ) {
                FocusStatisticsTimeYear(start = start, leftClick = {
                    start.value = start.value.plusYears(-1)
                    end.value = end.value.plusYears(-1)
                    initData(model, start, end, lineData)
                }) {
                    start.value = start.value.plusYears(1)
                    end.value = end.value.plusYears(1)
                    initData(model, start, end, lineData)
                }
                Spacer(modifier = Modifier.height(15.dp))
                Box(contentAlignment = Alignment.Center) {
                    LineYearChartView(lineData, getBarColor(entity))
                    // The message is drawn over the chart inside the centered Box, not in place of
                    // it.
                    if (lineData.value.size == 0) {
                        Text(
                            text = "暂无专注数据哦～",
                            color = Color(0xFFA3A3A3),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                        )
                    }
                }
                Spacer(modifier = Modifier.height(30.dp))
            }
        }
    }
}

private fun getBarColor(entity: FocusEntity): Int {
    // Theme 1 gets the green tint; every other value, including the default entity, gets the blue
    // tint.
    return when (entity.theme) {
        1 -> {
            0xFFE8F1E2.toInt()
        }
        else -> {
            0xFFE6EAF4.toInt()
        }
    }
}


private fun initData(
    model: FocusStatisticsModel,
    start: MutableState<LocalDate>,
    end: MutableState<LocalDate>,
    data: MutableState<List<Entry>>
) {
    // The range sent to the model is [1 Jan of the shown year, 1 Jan of the next year), both
    // formatted by DateEntity.yyyymmdd.
    val start = DateEntity.yyyymmdd(start.value)
    val end = DateEntity.yyyymmdd(end.value)
    model.statisticsYearTime(start, end) { it ->
        data.value = it?.concentrate_year_time_data?.let {
            val list: MutableList<Entry> = mutableListOf<Entry>()
            it.forEach {
                list.add(
                    BarEntry(
                        it.time.toFloat(),
                        it.length.toFloat() / 60.0f,
                    )
                )
            }
            list
        } ?: listOf()
    }
}
