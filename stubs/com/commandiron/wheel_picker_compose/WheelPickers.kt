// Part of a small replacement for the commandiron wheel picker (not to be had here), written from
// the app's calls in components/utils/TimePickerPop.kt: date, time and date-time wheels. The start
// value is only the first value shown; each value the user snaps to is kept between min and max and
// handed to the callback.
package com.commandiron.wheel_picker_compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import com.commandiron.wheel_picker_compose.core.SelectorProperties
import com.commandiron.wheel_picker_compose.core.Wheel
import com.commandiron.wheel_picker_compose.core.WheelFrame
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

private fun <T : Comparable<in T>> T.within(min: T, max: T): T = if (this < min) min else if (this > max) max else this

@Composable
fun WheelDatePicker(
    startDate: LocalDate,
    minDate: LocalDate,
    maxDate: LocalDate,
    size: DpSize,
    rowCount: Int,
    textStyle: TextStyle,
    textColor: Color,
    selectorProperties: SelectorProperties,
    onSnappedDate: (LocalDate) -> Unit
) {
    var date by remember { mutableStateOf(startDate.within(minDate, maxDate)) }
    WheelFrame(size, rowCount, selectorProperties) {
        DateWheels(date, minDate.year..maxDate.year, size.height, rowCount, textStyle, textColor) {
            date = it.within(minDate, maxDate)
            onSnappedDate(date)
        }
    }
}

@Composable
fun WheelTimePicker(
    startTime: LocalTime,
    minTime: LocalTime,
    maxTime: LocalTime,
    size: DpSize,
    rowCount: Int,
    textStyle: TextStyle,
    textColor: Color,
    selectorProperties: SelectorProperties,
    onSnappedTime: (LocalTime) -> Unit
) {
    var time by remember { mutableStateOf(startTime.within(minTime, maxTime)) }
    WheelFrame(size, rowCount, selectorProperties) {
        TimeWheels(time, size.height, rowCount, textStyle, textColor) {
            time = it.within(minTime, maxTime)
            onSnappedTime(time)
        }
    }
}

@Composable
fun WheelDateTimePicker(
    startDateTime: LocalDateTime,
    minDateTime: LocalDateTime,
    maxDateTime: LocalDateTime,
    size: DpSize,
    rowCount: Int,
    textStyle: TextStyle,
    textColor: Color,
    selectorProperties: SelectorProperties,
    onSnappedDateTime: (LocalDateTime) -> Unit
) {
    var dateTime by remember { mutableStateOf(startDateTime.within(minDateTime, maxDateTime)) }
    val snap = { value: LocalDateTime ->
        dateTime = value.within(minDateTime, maxDateTime)
        onSnappedDateTime(dateTime)
    }
    WheelFrame(size, rowCount, selectorProperties) {
        val years = minDateTime.year..maxDateTime.year
        DateWheels(dateTime.toLocalDate(), years, size.height, rowCount, textStyle, textColor) {
            snap(LocalDateTime.of(it, dateTime.toLocalTime()))
        }
        TimeWheels(dateTime.toLocalTime(), size.height, rowCount, textStyle, textColor) {
            snap(LocalDateTime.of(dateTime.toLocalDate(), it))
        }
    }
}

/** Year, month and day wheels, labelled as in Chinese (2024年 5月 3日). */
@Composable
private fun RowScope.DateWheels(
    date: LocalDate,
    years: IntRange,
    height: Dp,
    rowCount: Int,
    textStyle: TextStyle,
    textColor: Color,
    onChange: (LocalDate) -> Unit
) {
    Wheel(years.map { "${it}年" }, date.year - years.first, height, rowCount, textStyle, textColor) {
        onChange(date.withYear(years.first + it))
    }
    Wheel((1..12).map { "${it}月" }, date.monthValue - 1, height, rowCount, textStyle, textColor) {
        onChange(date.withMonth(it + 1))
    }
    Wheel((1..date.lengthOfMonth()).map { "${it}日" }, date.dayOfMonth - 1, height, rowCount, textStyle, textColor) {
        onChange(date.withDayOfMonth(minOf(it + 1, date.lengthOfMonth())))
    }
}

/** Hour and minute wheels (two digits each). */
@Composable
private fun RowScope.TimeWheels(
    time: LocalTime,
    height: Dp,
    rowCount: Int,
    textStyle: TextStyle,
    textColor: Color,
    onChange: (LocalTime) -> Unit
) {
    Wheel((0..23).map { "%02d".format(it) }, time.hour, height, rowCount, textStyle, textColor) {
        onChange(time.withHour(it))
    }
    Wheel((0..59).map { "%02d".format(it) }, time.minute, height, rowCount, textStyle, textColor) {
        onChange(time.withMinute(it))
    }
}
