package com.torvetra.ms.pages.habit

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
import com.torvetra.ms.components.habit.HabitReportMonth
import com.torvetra.ms.components.habit.HabitReportWeek
import com.torvetra.ms.components.utils.TitleBar
import com.torvetra.ms.infrastructure.user.UserEntity

/**
 * Report screen with a week/month tab switch; the month tab is gated on the user's VIP status.
 */
@Composable
fun HabitReport(modifier: Modifier = Modifier) {
    // Tab state: 1 selects the weekly report, 2 the monthly one. It starts on the weekly report.
    var selectTab = remember { mutableStateOf(1)  }
    // The entity is read once when first composed and is never reassigned here. The VIP check
    // below reads it through this state.
    var userInfo = remember {
        mutableStateOf(UserEntity.instance)
    }
    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color(0xFFF6F3EE)),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TitleBar(titleImg = R.drawable.titlebar_statistics)
            Row (
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier.padding(top = 20.dp),
            ) {
                // Paired with the weight spacer after the second tab, this centres both tabs in
                // the row.
                Spacer(modifier = Modifier.weight(1f))
                val interactionSource = remember { MutableInteractionSource() }
                // With indication null there is no press effect. Selection is shown only by the
                // background colour.
                Box(contentAlignment = Alignment.Center, modifier = Modifier.clickable (
                    interactionSource = interactionSource,
                    indication = null,
                ) {
                    selectTab.value = 1
                }
                    .clip(RoundedCornerShape(size = 6.dp))
                    .width(54.dp)
                    .height(24.dp)
                    .background(if (selectTab.value == 1) Color(0xFFFFE493) else Color.White)) {
                    Text(
                        text = "周报告",
                        fontSize = 10.sp,
                        color = Color(0xFF444444),
                        fontWeight = FontWeight.Medium
                    )
                }
                Spacer(modifier = Modifier.width(15.dp))
                val monthInteractionSource = remember { MutableInteractionSource() }
                Box(contentAlignment = Alignment.Center, modifier = Modifier.clickable (
                    interactionSource = monthInteractionSource,
                    indication = null,
                    onClick = {
                        // Monthly report is only available to senior VIP members
                        if (!userInfo.value.isSeniorVip()) {
                            // The tab stays as it was, so a non-VIP user never reaches the monthly
                            // view from here.
                            UserEntity.instance.showVipPop("Pro和Ultra会员可解锁月报告哦～")
                        } else {
                            selectTab.value = 2
                        }
                    }
                ).clip(RoundedCornerShape(size = 6.dp))
                    .width(54.dp)
                    .height(24.dp)
                    .background(if (selectTab.value == 2) Color(0xFFFFE493) else Color.White)) {
                    Text(
                        text = "月报告",
                        fontSize = 10.sp,
                        color = Color(0xFF444444),
                        fontWeight = FontWeight.Medium
                    )
                }
                Spacer(modifier = Modifier.weight(1f))
            }
            // Any value other than 1 shows the monthly report, though only 1 and 2 are ever set.
            if (selectTab.value == 1) {
                HabitReportWeek()
            } else {
                HabitReportMonth()
            }
        }

    }
}

@Preview
@Composable
fun HabitReportPreview() {
    HabitReport()
}
