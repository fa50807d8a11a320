package com.torvetra.ms.components.utils.calendar

import androidx.compose.foundation.background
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
import com.torvetra.ms.entity.util.DateEntity
import java.time.LocalDate

/**
 * The modifier sets the default fixed size. dayColor is read as State, so this composable
 * recomposes when the map changes.
 */
@Composable
fun Calendar(
    year: Int,
    month: Int,
    modifier: Modifier = Modifier
        .width(331.dp)
        .height(600.dp),
    dayColor: State<Map<String, Color>>,
    onDayClick: (LocalDate) -> Unit = {},
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // This is the month written in Chinese numerals followed by 月, then the year.
        Text(
            text = "${getMonthHan(month)}月  $year",
            color = Color(0xFF2F2F2F),
            fontSize = 10.sp,
            fontWeight = FontWeight.Medium,
        )

        Row(
            modifier = Modifier
                .padding(top = 19.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            listOf(
                "一",
                "二",
                "三",
                "四",
                "五",
                "六",
                "日"
            ).forEach {
                Text(
                    text = it,
                    color = Color(0xFFBBBBBB),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
        }

        getDays(year, month).forEach {
            Row(
                modifier = Modifier
                    .padding(top = 10.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                it.forEach {
                    // Cells whose year is 9999 are placeholders made by getDays. They keep the
                    // grid aligned but draw a transparent number and take no clicks.
                    if (it.year == 9999) {
                        Box(
                            modifier = Modifier
                                .size(26.dp)
                                .clip(RoundedCornerShape(13.dp)),
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(
                                text = it.dayOfMonth.toString(),
                                color = Color.Transparent,
                                fontSize = 12.sp,
                            )
                        }
                    } else {
                        Box(
                            modifier = Modifier
                                .size(26.dp)
                                .clip(RoundedCornerShape(13.dp))
                                .background(
                                    color = getColor(
                                        dayColor,
                                        it
                                    )
                                )
                                .clickable {
                                    onDayClick(it)
                                },
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(
                                text = it.dayOfMonth.toString(),
                                color = Color(0xFF444444),
                                fontSize = 12.sp,
                            )
                        }
                    }
                }
            }
        }
        Spacer(Modifier.height(40.dp))
    }
}


private fun getMonthHan(month: Int): String {
    val monthArray =
        listOf("一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二")
    // The month must be between 1 and 12, otherwise the index is out of bounds.
    return monthArray[month - 1]
}

/**
 * Keys are the string form from DateEntity.yyyymmdd. Days with no entry render with a transparent
 * background.
 */
private fun getColor(state: State<Map<String, Color>>, date: LocalDate): Color {
    val yyyymmdd = DateEntity.yyyymmdd(date)
    return if (state.value.containsKey(yyyymmdd)) {
        state.value[yyyymmdd]!!
    } else
        Color.Transparent
}

/**
 * Builds a Monday-first grid of exactly 7 cells per row and at least 6 rows, padding with
 * 9999-01-01 placeholders. For example, a 31-day month starting on Friday gets 4 leading
 * placeholders, 31 dates and 7 trailing placeholders, making 6 full rows.
 */
private fun getDays(year: Int, month: Int): ArrayList<ArrayList<LocalDate>> {
    val list = ArrayList<ArrayList<LocalDate>>()
    var currentList = ArrayList<LocalDate>()

    val datesInMonth: List<LocalDate> = DateEntity.getDatesInMonth(year, month)
    // This uses the ISO weekday number, where Monday is 1 and Sunday is 7. It matches the header
    // order 一 to 日, so value minus 1 is the count of leading blanks. first() throws if the month
    // list is empty.
    val firstDayOfWeek = datesInMonth.first().dayOfWeek.value

    // 处理第一周
    if (firstDayOfWeek > 1) {
        for (i in 0 until (firstDayOfWeek - 1)) {
            currentList.add(LocalDate.ofYearDay(9999, 1))
        }
    }

    // 填充剩余日期到当前周列表
    for (date in datesInMonth) {
        // The week is flushed before adding a date rather than after. This means the last week is
        // never added inside the loop, and the add after the loop always runs once.
        if (currentList.size == 7) {
            list.add(currentList)
            currentList = ArrayList()
        }
        currentList.add(date)
    }

    // 处理最后一周不足7天的情况
    if (currentList.size < 7) {
        val remainingDays = 7 - currentList.size
        for (i in 0 until remainingDays) {
            currentList.add(LocalDate.ofYearDay(9999, 1))
        }
    }

    list.add(currentList)

    // 确保列表中有6个子列表
    if (list.size < 6) {
        val additionalLists = 6 - list.size
        for (i in 0 until additionalLists) {
            val emptyList = ArrayList<LocalDate>()
            for (i in 0 until 7) {
                emptyList.add(LocalDate.ofYearDay(9999, 1))
            }
            list.add(emptyList)
        }
    }

    return list
}

@Preview(device = "spec:width=375dp,height=812dp", showBackground = true)
@Composable
fun CalendarPreview() {
    val curYear = remember {
        mutableStateOf(2024)
    }

    val curMonth = remember {
        mutableStateOf(12)
    }
}
