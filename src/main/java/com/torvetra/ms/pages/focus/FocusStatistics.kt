package com.torvetra.ms.pages.focus

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import com.torvetra.ms.components.focus.charsView.FocusStatisticsBar
import com.torvetra.ms.components.focus.charsView.FocusStatisticsLineMonth
import com.torvetra.ms.components.focus.charsView.FocusStatisticsLineYear
import com.torvetra.ms.components.focus.charsView.FocusStatisticsPie
import com.torvetra.ms.components.utils.TitleBar
import com.torvetra.ms.entity.util.FocusEntity
import com.torvetra.ms.infrastructure.focus.FocusStatisticsModel
import com.torvetra.ms.infrastructure.focus.FocusStatisticsOverview

@Composable
fun FocusStatistics(modifier: Modifier = Modifier) {
    val scrollState = rememberScrollState()
    // Remembered once, so this reads FocusEntity.instance only on first composition. Later changes
    // reach the screen only if they are written into this state.
    val entity = remember {
        mutableStateOf(FocusEntity.instance)
    }

    Box(
        modifier = modifier
            .fillMaxHeight()
            .background(bgColor(entity.value))
    ) {
        Column {
            TitleBar(
                titleImg = R.drawable.titlebar_fenxi
            )

            // Only the header and charts scroll. The title bar stays fixed above them.
            Column(modifier = Modifier.verticalScroll(scrollState)) {
                FocusStatisticsHeader()

                FocusStatisticsPie(entity.value)

                FocusStatisticsBar(entity.value)

                FocusStatisticsLineMonth(entity.value)

                FocusStatisticsLineYear(entity.value)

                // Extra space at the end lets the last chart scroll clear of the bottom edge.
                Spacer(Modifier.height(100.dp))
            }
        }
    }
}

/**
 * Only theme 1 gives the day colour. Every other value, including 0 or an unknown one, falls back
 * to the night colour.
 */
private fun bgColor(entity: FocusEntity): Color  =
    if (entity.theme == 1) { colorDay }
    else { colorNight }

private val colorDay = Color(0xFFEFF3EC)
private val colorNight = Color(0xFFECEEF3)

@Composable
fun FocusStatisticsHeader() {
    // A new model is built on every recomposition, but LaunchedEffect(Unit) captures only the one
    // from the first composition. The overview request runs once each time the header enters
    // composition, not on recomposition.
    val model = FocusStatisticsModel()
    val overviews = remember {
        mutableStateOf(FocusStatisticsOverview())
    }
    LaunchedEffect(Unit) {
        model.overview {
            // A null result resets the header to a default overview instead of keeping the
            // previous values.
            overviews.value = it ?: FocusStatisticsOverview()
        }
    }
    Row(
        modifier = Modifier.padding(top = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Spacer(Modifier.width(22.dp))
        // Hours and minutes arrive as separate numbers and are shown side by side. For example, 1
        // and 30 render as "1h 30min".
        FocusStatisticsHeaderOne(
            "累计专注",
            "总时长",
            "总次数",
            overviews.value.sum_hour.toString(),
            overviews.value.sum_min.toString(),
            overviews.value.sum_times.toString()
        )
        // The weighted spacer takes all leftover width, pushing the two cards to opposite edges
        // with a 22dp margin on each side.
        Spacer(Modifier.weight(1f))
        FocusStatisticsHeaderOne(
            "今日专注",
            "时长",
            "次数",
            overviews.value.today_hour.toString(),
            overviews.value.today_min.toString(),
            overviews.value.today_times.toString()
        )
        Spacer(Modifier.width(22.dp))
    }
}

/**
 * One statistics card. hours and minutes are the time figures, labelled by bottomFirst. times
 * is the count, labelled by bottomSecond. The values are shown as given, with no formatting or
 * range check.
 */
@Composable
fun FocusStatisticsHeaderOne(
    title: String,
    bottomFirst: String,
    bottomSecond: String,
    hours: String,
    minutes: String,
    times: String,
) {
    Column(
        modifier = Modifier
    ) {
        Text(
            modifier = Modifier.padding(start = 15.dp),
            text = title,
            color = Color(0xFFA4A7A2),
            fontSize = 10.sp,
            fontWeight = FontWeight.SemiBold
        )
        Spacer(Modifier.height(6.dp))
        // Clip comes before background, so the white fill follows the rounded corners. The fixed
        // 60dp height means larger text would be cut off rather than growing the card.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(10.dp))
                .background(Color.White)
                .height(60.dp),
            contentAlignment = Alignment.Center
        ) {
            // The outer 25dp spacers and the 31dp gap set the card width, so both cards size to
            // their content and need not match.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(Modifier.width(25.dp))
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = hours,
                            color = Color(0xFF4D4D4D),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium
                        )
                        Text(
                            modifier = Modifier.padding(start = 2.dp),
                            text = "h",
                            color = Color(0xFFA7A5A2),
                            fontSize = 8.sp,
                            fontWeight = FontWeight.Medium
                        )
                        Text(
                            modifier = Modifier.padding(start = 2.dp),
                            text = minutes,
                            color = Color(0xFF4D4D4D),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium
                        )
                        Text(
                            modifier = Modifier.padding(start = 2.dp),
                            text = "min",
                            color = Color(0xFFA7A5A2),
                            fontSize = 8.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                Text(
                    text = bottomFirst,
                    color = Color(0xFFA7A5A2),
                    fontSize = 8.sp,
                    fontWeight = FontWeight.W400
                )
                }
                Spacer(Modifier.width(31.dp))
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = times,
                            color = Color(0xFF4D4D4D),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium
                        )
                        Text(
                            modifier = Modifier.padding(start = 2.dp),
                            text = "次",
                            color = Color(0xFFA7A5A2),
                            fontSize = 8.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                Text(
                    text = bottomSecond,
                    color = Color(0xFFA7A5A2),
                    fontSize = 8.sp,
                    fontWeight = FontWeight.W400
                )
                }
                Spacer(Modifier.width(25.dp))
            }
        }
    }
}

/**
 * Previews the whole screen. This also runs the overview request and reads FocusEntity.instance.
 */
@Preview
@Composable
fun FocusStatisticsPreview() = FocusStatistics()
