package com.torvetra.ms.components.focus.charsView

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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

import com.github.mikephil.charting.data.PieEntry
import com.torvetra.ms.DialogConfig
import com.torvetra.ms.DialogManager
import com.torvetra.ms.components.focus.FocusStatisticsTime
import com.torvetra.ms.components.focus.FocusStatisticsTimeReadOnly
import com.torvetra.ms.components.focus.customTimePop
import com.torvetra.ms.components.focus.charts.PieChartView
import com.torvetra.ms.components.utils.CheckButtonDouble3
import com.torvetra.ms.components.utils.getScreenWidth
import com.torvetra.ms.entity.util.DateEntity
import com.torvetra.ms.entity.util.FocusEntity
import com.torvetra.ms.infrastructure.focus.FocusStatisticsHabit
import com.torvetra.ms.infrastructure.focus.FocusStatisticsModel
import com.torvetra.ms.infrastructure.user.UserEntity

import java.time.LocalDate

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FocusStatisticsPie(entity: FocusEntity = FocusEntity()) {
    val start = remember { mutableStateOf(DateEntity.getStartOfWeek(LocalDate.now())) }
    // The end is seven days after the week start. The weekly range therefore spans one whole week,
    // and stepping by weeks keeps it seven days long.
    val end = remember { mutableStateOf(start.value.plusDays(7)) }

    val startCustom = remember { mutableStateOf(DateEntity.getStartOfWeek(LocalDate.now())) }
    // This mirrors the weekly default until the custom dialog is confirmed. That callback
    // overwrites both custom dates.
    val endCustom = remember { mutableStateOf(start.value.plusDays(7)) }
    val tab = remember { mutableStateOf(0) }

    val focusStatisticsModel = FocusStatisticsModel()

    val focusStatisticsHabit = remember { mutableStateOf(FocusStatisticsHabit()) }
    val pieData = remember { mutableStateOf<List<PieEntry>>(arrayListOf()) }

    val colors = listOf(
        Color(0xFFE6EAF4),
        Color(0xFFDCEAD1),
        Color(0xFFFFEDBF),
        Color(0xFFE3DBFF),
        Color(0xFFEEDACB),
    )

    // Runs once, on first composition, so the pie starts with the current week. Later loads come
    // only from the tab, dialog and week-arrow callbacks.
    LaunchedEffect(Unit) {
        initData(
            start,
            end,
            tab,
            startCustom,
            endCustom,
            focusStatisticsModel,
            focusStatisticsHabit,
            pieData
        )
    }
    Column(
        modifier = Modifier
            .padding(start = 22.dp)
            .padding(top = 11.dp)
    ) {
        Text(
            color = Color(0xFFA4A7A2),
            text = "专注时长分布",
            fontSize = 10.sp,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier.padding(
                start = 15.dp
            )
        )
        Spacer(modifier = Modifier.height(6.dp))
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .clip(shape = RoundedCornerShape(10.dp))
                .height((385).dp)
                .width(getScreenWidth() - 42.dp)
                .background(Color.White)
        ) {
            Column(
                modifier = Modifier
                    .padding(start = 10.dp)
                    .padding(top = 10.dp)
            ) {
                CheckButtonDouble3(
                    width = 140.dp, height = 20.dp, cornerRadius = 6.dp,
                    fontSize = 9,
                    tabs = listOf("按周", "自定义"),
                    backgroundColor = Color.White,
                    highlightColor = getCheckoutColor(entity),
                    tabIndex = tab
                ) {
                    // A non-VIP user who picks the custom tab is forced back to the weekly tab and
                    // shown the VIP prompt. No data is reloaded, so the weekly chart stays on
                    // screen.
                    if (it == 1 && !UserEntity.instance.isVip()) {
                        tab.value = 0
                        UserEntity.instance.showVipPop()
                    } else if (it == 0) {
                        tab.value = 0
                        initData(
                            start,
                            end,
                            tab,
                            startCustom,
                            endCustom,
                            focusStatisticsModel,
                            focusStatisticsHabit,
                            pieData
                        )
                    } else {
                        // The custom tab is only committed inside the dialog callbacks. Until one
                        // of them runs, the data still reflects the previous range.
                        DialogManager.showDialog(DialogConfig(content = {
                            customTimePop(
                                color = getButColor(entity),
                                { // 取消
                                    // Cancelling returns to the weekly tab and reloads it, so the
                                    // chart never shows a half-chosen custom range.
                                    tab.value = 0
                                    initData(
                                        start,
                                        end,
                                        tab,
                                        startCustom,
                                        endCustom,
                                        focusStatisticsModel,
                                        focusStatisticsHabit,
                                        pieData
                                    )
                                },
                                { num ->
                                    tab.value = 1
                                    // The custom range starts num days before today and ends
                                    // tomorrow, so today is included. For example, num = 7 on the
                                    // 10th gives a range from the 3rd to the 11th.
                                    startCustom.value = LocalDate.now().plusDays(-num.toLong())
                                    endCustom.value = LocalDate.now().plusDays(1)
                                    initData(
                                        start,
                                        end,
                                        tab,
                                        startCustom,
                                        endCustom,
                                        focusStatisticsModel,
                                        focusStatisticsHabit,
                                        pieData
                                    )
                                }

                            )
                        }))
                    }
                }
                if (tab.value == 0) {
                    // Both ends move by one week together, so the range keeps its seven-day span.
                    FocusStatisticsTime(start, end, { // 上
                        start.value = start.value.plusWeeks(-1)
                        end.value = end.value.plusWeeks(-1)
                        initData(
                            start,
                            end,
                            tab,
                            startCustom,
                            endCustom,
                            focusStatisticsModel,
                            focusStatisticsHabit,
                            pieData
                        )
                    }) { // 下
                        start.value = start.value.plusWeeks(1)
                        end.value = end.value.plusWeeks(1)
                        initData(
                            start,
                            end,
                            tab,
                            startCustom,
                            endCustom,
                            focusStatisticsModel,
                            focusStatisticsHabit,
                            pieData
                        )
                    }
                } else {
                    FocusStatisticsTimeReadOnly(startCustom, endCustom)
                }
                Spacer(modifier = Modifier.height(15.dp))
                Box(
                    contentAlignment = Alignment.Center
                ) {
                    PieChartView(chartsData = pieData)
                    // The empty message shows when there are no slices, or when there is one slice
                    // whose value truncates to 0. Because toInt drops the fraction, a lone slice
                    // of 0.9 also counts as empty.
                    if (pieData.value.size == 0 || (pieData.value.size == 1 && pieData.value[0].value.toInt() == 0)) {
                        Text(
                            color = Color(0xFFA3A3A3),
                            text = "暂无专注数据哦～",
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }
                Row(
                    modifier = Modifier.padding(top = 20.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(modifier = Modifier.weight(1f))
                    // The first column uses the default title "总计" and shows the total. The second
                    // shows the daily average.
                    FocusStatisticsPieBottom(value = focusStatisticsHabit.value.getLengthString())
                    Spacer(modifier = Modifier.width(96.dp))
                    FocusStatisticsPieBottom(
                        title = "日均",
                        value = focusStatisticsHabit.value.getLengthAvgString()
                    )
                    Spacer(modifier = Modifier.weight(1f))
                }
                Row(
                    modifier = Modifier.padding(top = 8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    Spacer(modifier = Modifier.weight(1f))
                    Box(
                        modifier = Modifier
                            .clip(shape = RoundedCornerShape(2.dp))
                            .background(getXianColor(entity))
                            .height(1.dp)
                            .width(301.dp)
                    )
                    Spacer(modifier = Modifier.weight(1f))
                }
                Spacer(modifier = Modifier.height(17.dp))
                FlowRow(
                    modifier = Modifier.padding(horizontal = 20.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Labels are drawn in pieData order, so each legend entry lines up with its
                    // slice index.
                    pieData.value.forEachIndexed { index, it ->
                        FocusStatisticsPieLabel(it.label, colors[index % 5])
                        Spacer(modifier = Modifier.width(20.dp))
                    }
                }
            }
        }
    }
}

/**
 * Theme 1 uses the green palette, and every other theme value falls back to the blue-grey one.
 * getButColor and getXianColor follow the same rule.
 */
private fun getCheckoutColor(entity: FocusEntity): Color {
    if (entity.theme == 1) {
        return Color(0xFFE7EBE3)
    }
    return Color(0xFFECEEF3)
}

private fun getButColor(entity: FocusEntity): Color {
    if (entity.theme == 1) {
        return Color(0XFF74965F)
    }
    return Color(0XFF417FCB)
}

private fun getXianColor(entity: FocusEntity): Color {
    if (entity.theme == 1) {
        return Color(0xFFEFF3EC)
    }
    return Color(0xFFECEEF3)
}

/**
 * Reloads the pie and the totals for whichever range the current tab selects. The result arrives
 * through the model's callback, and the states are updated only there.
 */
private fun initData(
    start: MutableState<LocalDate>,
    end: MutableState<LocalDate>,
    tab: MutableState<Int>,
    startCustom: MutableState<LocalDate>,
    endCustom: MutableState<LocalDate>,
    focusStatisticsModel: FocusStatisticsModel,
    focusStatisticsHabit: MutableState<FocusStatisticsHabit>,
    pieData: MutableState<List<PieEntry>>
) {
    var startOfDay = DateEntity.yyyymmdd(start.value)
    var endOfDay = DateEntity.yyyymmdd(end.value)
    // Tab 1 replaces the weekly dates with the custom ones. Any other tab value uses start and
    // end.
    if (tab.value == 1) {    //自定义
        startOfDay = DateEntity.yyyymmdd(startCustom.value)
        endOfDay = DateEntity.yyyymmdd(endCustom.value)
    }
    // The !! throws if DateEntity.yyyymmdd yields null for either date.
    focusStatisticsModel.statisticsHabit(
        startOfDay!!,
        endOfDay!!
    ) {
        // A null result is replaced by an empty FocusStatisticsHabit. The totals then show that
        // object's defaults, and the pie gets no entries.
        focusStatisticsHabit.value = it ?: FocusStatisticsHabit()
        val slices = arrayListOf<PieEntry>()
        // Each map entry becomes one slice, with the value converted to Float and the key used as
        // the label. Slice order follows the map's iteration order.
        focusStatisticsHabit.value.name_habit_proportion.forEach {
            slices.add(PieEntry(it.value.toFloat(), it.key))
        }
        // The list is assigned in one step after it is fully built, so the chart and legend never
        // observe a partially filled list.
        pieData.value = slices
    }
}

/**
 * A legend row made of an 11dp colour swatch followed by the label text.
 */
@Composable
fun FocusStatisticsPieLabel(text: String = "", color: Color = Color(0xFFE3DBFF)) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .clip(shape = RoundedCornerShape(3.dp))
                .size(11.dp)
                .background(color)
        )
        Text(
            color = Color(0xFFA4A7A2),
            text = text,
            fontSize = 10.sp,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier.padding(start = 2.dp)
        )
    }
}

/**
 * Shows the value with a fixed minute unit after it and the title underneath. The defaults are
 * used when no title or value is passed.
 */
@Composable
fun FocusStatisticsPieBottom(title: String = "总计", value: String = "0.0") {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                color = Color(0xFF4D4D4D),
                text = value,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                modifier = Modifier.padding(start = 2.dp)
            )
            Text(
                color = Color(0xFFA7A5A2),
                text = "分钟",
                fontSize = 8.sp,
                fontWeight = FontWeight.Medium,
                modifier = Modifier.padding(start = 2.dp)
            )
        }
        Text(
            color = Color(0xFF4D4D4D),
            text = title,
            fontSize = 10.sp,
            fontWeight = FontWeight.W400
        )
    }
}
