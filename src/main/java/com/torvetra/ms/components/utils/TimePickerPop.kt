package com.torvetra.ms.components.utils

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.commandiron.wheel_picker_compose.WheelDatePicker
import com.commandiron.wheel_picker_compose.WheelDateTimePicker
import com.commandiron.wheel_picker_compose.WheelTimePicker
import com.commandiron.wheel_picker_compose.core.WheelPickerDefaults
import com.torvetra.ms.DialogManager
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.util.Locale

/**
 * Bottom sheet with a date wheel. onConfirm gets the chosen LocalDate and defaults to a no-op.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimePickerPop(onConfirm: (LocalDate) -> Unit = {}) {

    // Skipping the partial state makes the sheet open fully expanded straight away.
    val modalSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )

    // Starts on 2000-01-01 rather than today, so the wheel opens there and confirming without
    // scrolling returns that date. The value is kept across recompositions.
    var selectTime by remember { mutableStateOf(LocalDateTime.of(2000,1,1,0,0).toLocalDate()) }
    // Changes the JVM-wide default locale on every recomposition, not just for this sheet. Any
    // later locale-dependent formatting in the process uses Locale.CHINA, presumably so the wheel
    // labels render in Chinese.
    Locale.setDefault(Locale.CHINA)

    ModalBottomSheet(
        onDismissRequest = { DialogManager.dismissDialogAll() },
        sheetState = modalSheetState,
        dragHandle = null,
        containerColor = Color.White,
        shape = RoundedCornerShape(13.dp),
        contentWindowInsets = { WindowInsets(0.dp, 0.dp, 0.dp, 0.dp) },
    ) {
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(300.dp), contentAlignment = Alignment.TopStart){
            Column {
                // 顶部按钮组
                Row(modifier = Modifier.padding(top = 20.dp)) {
                    Spacer(Modifier.width(20.dp))
                    Text("取消",
                        modifier = Modifier.clickable {
                            DialogManager.dismissDialog()
                        },
                        color = Color(0xFFB0B0B0), fontSize = 15.sp)
                    Spacer(Modifier.weight(1f))
                    Text("确认",
                        modifier = Modifier.clickable {
                            // The callback runs before the sheet is dismissed. It receives the
                            // last snapped value, or the start value if the wheel never moved.
                            onConfirm(selectTime)
                            DialogManager.dismissDialog()
                        },
                        color = Color(0xFF2196F3), fontSize = 15.sp)
                    Spacer(Modifier.width(20.dp))
                }
                Row {
                    Spacer(Modifier.weight(1f))
                    WheelDatePicker(
                        startDate = selectTime,
                        minDate = LocalDateTime.of(1949,10,1,0,0).toLocalDate(),
                        maxDate = LocalDate.now(),
                        size = DpSize(getScreenWidth() - 80.dp, 200.dp),
                        rowCount = 5,
                        textStyle = MaterialTheme.typography.titleSmall,
                        textColor = Color(0xFF444444),
                        selectorProperties = WheelPickerDefaults.selectorProperties(
                            enabled = true,
                            shape = RoundedCornerShape(0.dp),
                            color = Color(0xFFF1F1F1).copy(alpha = 0.4f),
                            border = BorderStroke(1.dp, Color(0xFFF1F1F1).copy(alpha = 0.2f))
                        ),
                        onSnappedDate = {
                            selectTime = it
                        }
                    )
                    Spacer(Modifier.weight(1f))
                }
            }
        }
    }
}

/**
 * Same sheet as TimePickerPop but with a date-and-time wheel returning a LocalDateTime. Unlike
 * TimePickerPop, dismissing by swipe or outside tap closes only the current dialog.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimeDateTimePickerPop(onConfirm: (LocalDateTime) -> Unit = {}) {

    val modalSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )

    // Starts at the current date and time, captured once when first composed.
    var selectTime by remember { mutableStateOf(LocalDateTime.now()) }
    Locale.setDefault(Locale.CHINA)

    ModalBottomSheet(
        onDismissRequest = { DialogManager.dismissDialog() },
        sheetState = modalSheetState,
        dragHandle = null,
        containerColor = Color.White,
        shape = RoundedCornerShape(13.dp),
        contentWindowInsets = { WindowInsets(0.dp, 0.dp, 0.dp, 0.dp) },
    ) {
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(300.dp), contentAlignment = Alignment.TopStart){
            Column {
                // 顶部按钮组
                Row(modifier = Modifier.padding(top = 20.dp)) {
                    Spacer(Modifier.width(20.dp))
                    Text("取消",
                        modifier = Modifier.clickable {
                            DialogManager.dismissDialog()
                        },
                        color = Color(0xFFB0B0B0), fontSize = 15.sp)
                    Spacer(Modifier.weight(1f))
                    Text("确认",
                        modifier = Modifier.clickable {
                            onConfirm(selectTime)
                            DialogManager.dismissDialog()
                        },
                        color = Color(0xFF2196F3), fontSize = 15.sp)
                    Spacer(Modifier.width(20.dp))
                }
                Row {
                    Spacer(Modifier.weight(1f))
                    WheelDateTimePicker(
                        startDateTime = selectTime,
                        minDateTime = LocalDateTime.of(1949,10,1,0,0),
                        maxDateTime = LocalDateTime.now().plusDays(5 * 365),
                        size = DpSize(getScreenWidth() - 80.dp, 200.dp),
                        rowCount = 5,
                        textStyle = MaterialTheme.typography.titleSmall,
                        textColor = Color(0xFF444444),
                        selectorProperties = WheelPickerDefaults.selectorProperties(
                            enabled = true,
                            shape = RoundedCornerShape(0.dp),
                            color = Color(0xFFF1F1F1).copy(alpha = 0.4f),
                            border = BorderStroke(1.dp, Color(0xFFF1F1F1).copy(alpha = 0.2f))
                        ),
                        onSnappedDateTime = {
                            selectTime = it
                        }
                    )
                    Spacer(Modifier.weight(1f))
                }
            }
        }
    }
}


/**
 * Same sheet with a time-only wheel returning a LocalTime.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimeTimePickerPop(onConfirm: (LocalTime) -> Unit = {}) {

    val modalSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )

    // Starts at the current time. The nanosecond part is kept, so an unmoved wheel returns a
    // LocalTime that still includes it.
    var selectTime by remember { mutableStateOf(LocalTime.now()) }
    Locale.setDefault(Locale.CHINA)

    ModalBottomSheet(
        onDismissRequest = { DialogManager.dismissDialog() },
        sheetState = modalSheetState,
        dragHandle = null,
        containerColor = Color.White,
        shape = RoundedCornerShape(13.dp),
        contentWindowInsets = { WindowInsets(0.dp, 0.dp, 0.dp, 0.dp) },
    ) {
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(300.dp), contentAlignment = Alignment.TopStart){
            Column {
                // 顶部按钮组
                Row(modifier = Modifier.padding(top = 20.dp)) {
                    Spacer(Modifier.width(20.dp))
                    Text("取消",
                        modifier = Modifier.clickable {
                            DialogManager.dismissDialog()
                        },
                        color = Color(0xFFB0B0B0), fontSize = 15.sp)
                    Spacer(Modifier.weight(1f))
                    Text("确认",
                        modifier = Modifier.clickable {
                            onConfirm(selectTime)
                            DialogManager.dismissDialog()
                        },
                        color = Color(0xFF2196F3), fontSize = 15.sp)
                    Spacer(Modifier.width(20.dp))
                }
                Row {
                    Spacer(Modifier.weight(1f))
                    WheelTimePicker(
                        startTime = selectTime,
                        minTime = LocalTime.of(0, 0),
                        maxTime = LocalTime.of(23, 59),
                        size = DpSize(getScreenWidth() - 80.dp, 200.dp),
                        rowCount = 5,
                        textStyle = MaterialTheme.typography.titleSmall,
                        textColor = Color(0xFF444444),
                        selectorProperties = WheelPickerDefaults.selectorProperties(
                            enabled = true,
                            shape = RoundedCornerShape(0.dp),
                            color = Color(0xFFF1F1F1).copy(alpha = 0.4f),
                            border = BorderStroke(1.dp, Color(0xFFF1F1F1).copy(alpha = 0.2f))
                        ),
                        onSnappedTime = {
                            selectTime = it
                        }
                    )
                    Spacer(Modifier.weight(1f))
                }
            }
        }
    }
}


/**
 * Previews the time-only variant.
 */
@Preview
@Composable
fun TimePickerPopPreview() {
    TimeTimePickerPop()
}
