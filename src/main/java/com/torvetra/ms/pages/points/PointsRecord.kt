package com.torvetra.ms.pages.points

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.torvetra.ms.R
import com.torvetra.ms.components.utils.TitleBar
import com.torvetra.ms.components.utils.getScreenWidth
import com.torvetra.ms.entity.util.EventBus
import com.torvetra.ms.infrastructure.points.PointsModel
import com.torvetra.ms.infrastructure.points.PointsRecordsData
import com.torvetra.ms.infrastructure.points.PointsRecordsDateInfo
import com.torvetra.ms.infrastructure.points.PointsRecordsInfo
import com.torvetra.ms.infrastructure.user.UserEntity

@Composable
fun PointsRecord(modifier: Modifier = Modifier) {
    val scroll = rememberScrollState()
    val pointsModel = PointsModel()
    val recordsData = remember {
        mutableStateOf(PointsRecordsData())
    }
    // Keyed on Unit, so the records are requested once when this screen enters composition, not on
    // every recomposition.
    LaunchedEffect(key1 = Unit) {
        pointsModel.records {
            // A null result keeps the current value, which starts as an empty PointsRecordsData,
            // so a failed load leaves the list as it was.
            it?.let {
                recordsData.value = it
            }
        }
    }
    Column(
        modifier = modifier
            .fillMaxHeight()
            .background(Color(0xFFF6F3EE))
    ) {
        TitleBar(title = "许愿值明细")
        Column(Modifier.verticalScroll(scroll).padding(start = 28.dp)) {
            Spacer(modifier = Modifier.height(31.dp))
            PointsRecordHead()
            Spacer(modifier = Modifier.height(26.dp))
            recordsData.value.records?.forEachIndexed { index, pointsRecordsDateInfo ->
                PointsRecordMonth(pointsRecordsDateInfo = pointsRecordsDateInfo)
                Spacer(modifier = Modifier.height(25.dp))
            }
            // Only a null list shows the end-of-list text. An empty but non-null list shows
            // neither cards nor this text.
            if (recordsData.value.records == null) {
                Row {
                    // Equal weights on both sides center the text horizontally.
                    Spacer(modifier = Modifier.weight(1f))
                    Text(
                        text = "没有更多了",
                        color = Color(0xFF4F4F4F),
                        fontSize = 12.sp,
                        modifier = Modifier.padding(top = 30.dp)
                    )
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}

@Composable
fun PointsRecordMonth(modifier: Modifier = Modifier, pointsRecordsDateInfo: PointsRecordsDateInfo) {
    Column(
    ) {
        Text(
            text = pointsRecordsDateInfo.date,
            modifier = Modifier
                .padding(start = 3.dp),
            color = Color(0xFF343434),
            fontSize = 14.sp,
            lineHeight = 20.sp
        )
        // A month whose records are null shows just its date heading.
        pointsRecordsDateInfo.records?.forEachIndexed { index, pointsRecordsInfo ->
            PointsRecordMonthOne(pointsRecordsInfo = pointsRecordsInfo)
        }
    }
}

@Composable
fun PointsRecordMonthOne(modifier: Modifier = Modifier, pointsRecordsInfo: PointsRecordsInfo) {
    Row(
        modifier = Modifier
            .padding(top = 10.dp)
            .width(getScreenWidth() - 44.dp)
            .height(69.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White),
    ) {
        Column {
            Text(
                text = pointsRecordsInfo.name,
                modifier = Modifier
                    .padding(start = 17.dp)
                    .padding(top = 14.dp),
                color = Color(0xFF4E4E4E),
                fontSize = 14.sp,
                lineHeight = 20.sp
            )
            Text(
                text = pointsRecordsInfo.time,
                modifier = Modifier
                    .padding(start = 17.dp)
                    .padding(top = 5.dp),
                color = Color(0xFFAEAEAE),
                fontSize = 12.sp,
                lineHeight = 16.8.sp
            )
        }
        // Takes the leftover width so the points value sits at the card's right edge however long
        // the name is.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = pointsRecordsInfo.getPointsString(),
            modifier = Modifier
                .padding(start = 17.dp)
                .padding(top = 24.dp)
                .padding(end = 22.dp),
            color = Color(0xFFE8A702),
            fontSize = 16.sp,
            lineHeight = 23.sp
        )
    }
}

@Composable
fun PointsRecordHead(modifier: Modifier = Modifier) {
    // The user is read once and kept across recompositions. After that, the value changes only
    // through the refresh event below.
    val user = remember {
        mutableStateOf(UserEntity.instance)
    }
    LaunchedEffect(key1 = Unit) {
        // Refresh the shown balance whenever the user info is reloaded
        EventBus.subscribe("event_user_info_refresh", "PointsRecordHead") {
            user.value = UserEntity.instance.copy()
        }
    }
    Row(
        modifier = Modifier
            .height(101.dp)
            .width(getScreenWidth() - 44.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White),
    ) {
        Column(modifier = Modifier
            .padding(start = 26.dp)
            .padding(top = 20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = "可用许愿值",
                modifier = Modifier
                    .padding(start = 3.dp),
                color = Color(0xFF444444),
                fontSize = 14.sp,
                lineHeight = 20.sp
            )
            Text(
                text = user.value.rays_of_light.toString(),
                modifier = Modifier
                    .padding(top = 4.dp),
                color = Color(0xFFF9C415),
                fontSize = 28.sp,
                lineHeight = 40.sp
            )
        }
        // Pushes the banner to the right end of the header card.
        Spacer(modifier = Modifier.weight(1f))
        Image(
            painter = painterResource(id = R.drawable.points_shopping_banner),
            contentDescription = "",
            modifier = Modifier
                .padding(top = 21.dp)
                .padding(end = 16.dp)
                .width(149.dp)
                .height(62.dp)
        )
    }
}

@Preview
@Composable
fun PointsRecordPreview() {
    PointsRecord()
}
