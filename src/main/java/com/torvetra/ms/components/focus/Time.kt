package com.torvetra.ms.components.focus

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.torvetra.ms.DialogManager
import com.torvetra.ms.components.utils.picker.WheelPicker
import com.torvetra.ms.entity.util.DateEntity

import java.time.LocalDate

/**
 * This is the read-only form of the range label: the same start and end dates, but without the
 * arrows.
 */
@Composable
fun FocusStatisticsTimeReadOnly(start: State<LocalDate>, end: State<LocalDate>) {
    Row(
        modifier = Modifier
            .padding(top = 10.dp, start = 0.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weighted spacers at both ends keep the label centered.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = DateEntity.yyyymmddDot(start.value),
            modifier = Modifier.padding(start = 5.dp),
            color = Color(0xffa4a7a2),
            fontSize = 10.sp,
            fontWeight = FontWeight.SemiBold
        )
        Text(
            text = "至",
            modifier = Modifier.padding(start = 5.dp),
            color = Color(0xffa4a7a2),
            fontSize = 10.sp,
            fontWeight = FontWeight.SemiBold
        )
        Text(
            text = DateEntity.yyyymmddDot(end.value),
            modifier = Modifier.padding(start = 5.dp),
            color = Color(0xffa4a7a2),
            fontSize = 10.sp,
            fontWeight = FontWeight.SemiBold
        )
        Spacer(modifier = Modifier.weight(1f))
    }
}

/**
 * This shows a date range between "<" and ">" arrows. The arrows only call back; changing the
 * dates is left to the caller through start and end.
 */
@Composable
fun FocusStatisticsTime(
    start: State<LocalDate>,
    end: State<LocalDate>,
    leftClick: () -> Unit,
    rightClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .padding(top = 10.dp, start = 0.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weighted spacers on both sides center the arrows and dates in the row.
        Spacer(modifier = Modifier.weight(1f))
        // The 30dp slot is right-aligned so the arrow sits next to the date. The ">" slot below is
        // left-aligned by default, which mirrors it. Both arrows keep the same tap width.
        Text(
            text = "<",
            modifier = Modifier
                .width(30.dp)
                .wrapContentWidth(align = Alignment.End)
                .clickable(
                    interactionSource = remember {
                        MutableInteractionSource()
                    },
                    indication = null,
                    onClick = { leftClick() }),
            color = Color(0xffa4a7a2),
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold
        )
        // Reading start.value here redraws this text whenever the caller updates the state.
        Text(
            text = DateEntity.yyyymmddDot(start.value),
            modifier = Modifier.padding(start = 5.dp),
            color = Color(0xffa4a7a2),
            fontSize = 10.sp,
            fontWeight = FontWeight.SemiBold
        )
        Text(
            text = "至",
            modifier = Modifier.padding(start = 5.dp),
            color = Color(0xffa4a7a2),
            fontSize = 10.sp,
            fontWeight = FontWeight.SemiBold
        )
        // The end date is shown exactly as given. This row does not check that it falls on or
        // after the start date.
        Text(
            text = DateEntity.yyyymmddDot(end.value),
            modifier = Modifier.padding(start = 5.dp),
            color = Color(0xffa4a7a2),
            fontSize = 10.sp,
            fontWeight = FontWeight.SemiBold
        )
        Text(
            text = ">",
            modifier = Modifier
                .padding(start = 5.dp)
                .width(30.dp)
                .clickable(
                    interactionSource = remember {
                        MutableInteractionSource()
                    },
                    indication = null,
                    onClick = { rightClick() }),
            color = Color(0xffa4a7a2),
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold
        )
        Spacer(modifier = Modifier.weight(1f))
    }
}

/**
 * In month mode only the start date is shown, formatted by yyyymmDot. The day of the month is not
 * displayed.
 */
@Composable
fun FocusStatisticsTimeMonth(
    start: State<LocalDate>,
    leftClick: () -> Unit,
    rightClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .padding(top = 10.dp, start = 0.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = "<",
            modifier = Modifier
                .width(30.dp)
                .wrapContentWidth(align = Alignment.End)
                .clickable(
                    interactionSource = remember {
                        MutableInteractionSource()
                    },
                    indication = null,
                    onClick = { leftClick() }),
            color = Color(0xffa4a7a2),
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold
        )
        // Only the year and month from start.value appear here. Two dates in the same month look
        // the same.
        Text(
            text = DateEntity.yyyymmDot(start.value),
            modifier = Modifier.padding(start = 5.dp),
            color = Color(0xffa4a7a2),
            fontSize = 10.sp,
            fontWeight = FontWeight.SemiBold
        )
        // The padding comes before the width, so the 5dp gap sits outside the clickable area. The
        // tap target stays 30dp wide.
        Text(
            text = ">",
            modifier = Modifier
                .padding(start = 5.dp)
                .width(30.dp)
                .clickable(
                    interactionSource = remember {
                        MutableInteractionSource()
                    },
                    indication = null,
                    onClick = { rightClick() }),
            color = Color(0xffa4a7a2),
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold
        )

        Spacer(modifier = Modifier.weight(1f))
    }
}

/**
 * In year mode only the start date is shown, formatted by yyyy.
 */
@Composable
fun FocusStatisticsTimeYear(
    start: State<LocalDate>,
    leftClick: () -> Unit,
    rightClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .padding(top = 10.dp, start = 0.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = "<",
            modifier = Modifier
                .width(30.dp)
                .wrapContentWidth(align = Alignment.End)
                .clickable(
                    interactionSource = remember {
                        MutableInteractionSource()
                    },
                    indication = null,
                    onClick = { leftClick() }),
            color = Color(0xffa4a7a2),
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold
        )
        // Only the year is displayed, so any date within that year gives the same label.
        Text(
            text = DateEntity.yyyy(start.value),
            modifier = Modifier.padding(start = 5.dp),
            color = Color(0xffa4a7a2),
            fontSize = 10.sp,
            fontWeight = FontWeight.SemiBold
        )
        Text(
            text = ">",
            modifier = Modifier
                .padding(start = 5.dp)
                .width(30.dp)
                .clickable(
                    interactionSource = remember {
                        MutableInteractionSource()
                    },
                    indication = null,
                    onClick = { rightClick() }),
            color = Color(0xffa4a7a2),
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold
        )
        Spacer(modifier = Modifier.weight(1f))
    }
}

// 自定义时间弹窗
@OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterialApi::class)
@Preview
@Composable
fun customTimePop(
    color: Color = Color.Green,
    leftClick: () -> Unit = {},
    rightClick: (Int) -> Unit = {}
) {

    // The wheel offers 1 to 180 in ascending order, so the value at index i is always i + 1 and no
    // value repeats.
    val list = (1..180).toList()
    // Index 29 preselects the value 30. Confirming without scrolling passes 30 to rightClick.
    val curIndex = remember { mutableStateOf(29) }
    // With partial expansion skipped, the sheet has only the hidden and fully expanded states. The
    // fixed-height content always opens in full.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    // Every side of these insets is zero, so the sheet adds no padding for the system bars.
    val insets = WindowInsets(left = 0)
    ModalBottomSheet(
        onDismissRequest = { DialogManager.dismissDialogAll() },
        sheetState = sheetState,
        shape = RoundedCornerShape(13.dp),
        containerColor = Color.White,
        contentWindowInsets = { insets },
        content = {
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(12.dp)),
                contentAlignment = Alignment.TopStart
            ) {
                // The fixed 320dp height sets the height of the sheet's content.
                Column(
                    modifier = Modifier
                        .background(color = Color.Transparent)
                        .fillMaxWidth()
                        .height(320.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.height(15.dp))
                    Text(
                        text = "选择时间",
                        color = Color(0xff4e4e4e),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                    )
                    Spacer(modifier = Modifier.height(37.dp))
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "  过去",
                            color = Color(0xff4e4e4e),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Medium
                        )
                        Spacer(modifier = Modifier.width(20.dp))
                        // Five rows are visible in the 140dp height, so each row gets about 28dp.
                        WheelPicker(
                            data = list,
                            selectIndex = curIndex.value,
                            visibleCount = 5,
                            modifier = Modifier
                                .height(140.dp)
                                .width(75.dp)
                                .background(Color.Transparent),
                            onSelect = { index, item ->
                                curIndex.value = index
                            }) {
                            // Values in the list are unique, so comparing by value highlights
                            // exactly the row at curIndex. The other rows are drawn grey.
                            if (it == list[curIndex.value]) {
                                androidx.compose.material3.Text(
                                    text = "${it}",
                                    color = Color(0xff4e4e4e),
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight.Medium
                                )
                            } else {
                                androidx.compose.material3.Text(
                                    text = "${it}",
                                    color = Color(0xffcccccc),
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight.Medium
                                )
                            }
                        }
                        Spacer(modifier = Modifier.width(20.dp))
                        Text(
                            text = "天",
                            color = Color(0xff4e4e4e),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                    Row(
                        modifier = Modifier.padding(top = 41.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Matching weighted spacers at both ends center the two 140dp buttons and
                        // the 21dp gap between them.
                        Spacer(modifier = Modifier.weight(1f))
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(10.dp))
                                .background(Color(0xffe6e6e6))
                                .width(140.dp)
                                .height(40.dp)
                                .clickable(onClick = {
                                    leftClick()
                                    DialogManager.dismissDialog()
                                }),
                            contentAlignment = Alignment.Center
                        ) {
                            androidx.compose.material3.Text(
                                text = "取消",
                                color = Color(0xff989898),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium
                            )
                        }
                        Spacer(modifier = Modifier.width(21.dp))
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(10.dp))
                                .background(color)
                                .width(140.dp)
                                .height(40.dp)
                                .clickable(onClick = {
                                    rightClick(list[curIndex.value])
                                    DialogManager.dismissDialog()
                                }),
                            contentAlignment = Alignment.Center
                        ) {
                            androidx.compose.material3.Text(
                                text = "确定",
                                color = Color(0xffffffff),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium
                            )
                        }
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
        })
}

/**
 * The preview uses every default: a green confirm button and callbacks that do nothing.
 */
@Preview
@Composable
fun customTimePopPreview() {
    // The sheet is opened expanded here so the layout can be seen in the preview.
    customTimePop()
}
