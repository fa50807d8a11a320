package com.torvetra.ms.components.habit

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.torvetra.ms.entity.util.DateEntity
import com.torvetra.ms.infrastructure.habit.HabitIcon
import com.torvetra.ms.infrastructure.habit.HabitReportListOne

import java.time.LocalDate

/**
 * One habit's week as a card: icon and name on top, then seven bars for the seven days from start,
 * coloured by whether each day has a report entry.
 */
@Composable
fun HabitReportWeekOneForUser(modifier: Modifier = Modifier, h: HabitReportListOne, start: LocalDate) {
    val list = listOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")
    Box(
        modifier = Modifier
            .padding(horizontal = 15.dp)
            .clip(RoundedCornerShape(12.dp))
            .height(40.dp)
            .fillMaxWidth()
            .background(Color.White)
            .border(1.dp, Color(0xFFF1F1F1), RoundedCornerShape(12.dp)),
        contentAlignment = Alignment.Center
    ) {
        Column {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painterResource(HabitIcon.getIconById(h.habit_icon_index ?: 0))
                    , ""
                    , modifier = Modifier
                        .padding(start = 9.dp)
                        .width(14.dp)
                        .height(12.dp)
                    , contentScale = ContentScale.Fit
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(text = h.habit_name ?: "", color = Color(0xFF444444),
                    fontSize = 10.sp, fontWeight = FontWeight.Medium
                )
            }
            // SpaceEvenly with bottom alignment keeps the bars on one baseline even though the
            // last two are taller.
            Row(modifier = Modifier.fillMaxWidth(),  horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.Bottom) {
                for (i in 0 until 7) {
                    // Bar i stands for start plus i days, so start is taken as the first of the
                    // seven days.
                    val date = start.plusDays(i.toLong())
                    // The last two bars (i = 5 and 6) are 22dp tall and the first five 13dp, which
                    // sets those days apart.
                    Box(modifier = Modifier.clip(RoundedCornerShape(4.dp)).background(getColor(h, date)).width(17.dp).height(
                        if (i >= 5) {
                            22.dp
                        } else {
                            13.dp
                        }
                    ))
                }
            }
        }
    }
}

// Habit colour for days that have a report entry, light grey otherwise.
private fun getColor(one : HabitReportListOne, date : LocalDate) : Color{
    // Report keys must use the same format as DateEntity.yyyymmdd, or no day will match and every
    // bar stays grey.
    if (one.habit_report_data.containsKey(DateEntity.yyyymmdd(date))){
        // habit_color must be non-null when any day matches. parseColor throws
        // IllegalArgumentException on a colour string it cannot parse.
        return Color(android.graphics.Color.parseColor(one.habit_color!!))
    }else{
        return Color(0xFFEFEFEF)
    }
}
