package com.torvetra.ms.components.habit

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.window.Dialog

import com.torvetra.ms.DialogManager
import com.torvetra.ms.R
import com.torvetra.ms.components.utils.calendar.CalendarSlide
import com.torvetra.ms.components.utils.getScreenWidth
import com.torvetra.ms.entity.util.DateEntity

import java.time.LocalDate
import java.time.LocalDateTime

/**
 * Date-picker dialog. The default `date` is today, taken at call time.
 */
@Composable
fun HabitCalendarPop(
    date: LocalDate = LocalDateTime.now().toLocalDate(),
    function: (date: LocalDate) -> Unit = {}
) {
    // Not keyed on `date`. After the first composition, a different `date` argument is ignored and
    // the user's pick is kept.
    val curDate = remember {
        mutableStateOf(date)
    }
    val habitColorDay =
        remember {
            mutableStateOf<Map<String, Color>>(linkedMapOf())
        }
    // Runs once on first composition to highlight the initial `date` before any tap.
    LaunchedEffect(Unit) {
        initColor(habitColorDay, curDate)
    }
    // Closing goes through `DialogManager`, so back press or an outside tap dismisses without
    // calling `function`.
    Dialog(onDismissRequest = {
        DialogManager.dismissDialog()
    }) {
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(12.dp))
                .background(Color.White)
                .width(getScreenWidth() - 44.dp)
                .height(430.dp),
            contentAlignment = Alignment.Center
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    verticalAlignment = Alignment.Top
                ) {
                    // Equal weighted spacers on both sides centre the icon and title.
                    Spacer(modifier = Modifier.weight(1f))

                    Image(
                        painter = painterResource(id = R.drawable.rili2),
                        contentDescription = "",
                        modifier = Modifier.height(18.dp),
                        contentScale = ContentScale.Fit
                    )
                    Spacer(modifier = Modifier.width(7.dp))

                    Text(
                        text = "选择时间",
                        color = Color(0xFF4E4E4E),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                    )
                    Spacer(modifier = Modifier.weight(1f))
                }
                Box(
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .width(298.dp)
                        .height(1.dp)
                        .background(Color(0xFFE6E6E6))
                )
                Spacer(modifier = Modifier.height(13.dp))
                // Each tap stores the chosen day and moves the highlight to it. Nothing is
                // reported to `function` until confirm is pressed.
                CalendarSlide(dayColor = habitColorDay) {
                    curDate.value = it
                    initColor(habitColorDay, curDate)
                }

                // Keyed on `function` only, so the lambda survives recomposition. It reads
                // `curDate.value` when tapped, so it always passes the latest selected day, not
                // the day at creation.
                val clickLambda = remember(function) {
                    return@remember {
                        // The callback runs before the dialog is dismissed.
                        function(curDate.value)
                        DialogManager.dismissDialog()
                    }
                }

                Box(
                    modifier = Modifier
                        .clickable(onClick = clickLambda)
                        .width(139.dp)
                        .height(40.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(Color(0xFFFFD364)),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = "确定",
                        color = Color(0xFF4E4E4E),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }
    }
}

// Highlights the currently selected day in the calendar
private fun initColor(
    habitColorDay: MutableState<Map<String, Color>>,
    curDate: MutableState<LocalDate>
) {
    // A new map replaces the old one instead of being mutated, so the state change is seen and the
    // calendar recomposes. Holding just one entry clears the previous day's highlight.
    habitColorDay.value = linkedMapOf<String, Color>()
        .apply {
            put(
                DateEntity.yyyymmdd(curDate.value),
                Color(0xFFFFD364),
            )
        }
}

@Preview(heightDp = 600)
@Composable
fun HabitCalendarPopPreview() {
    HabitCalendarPop()
}
