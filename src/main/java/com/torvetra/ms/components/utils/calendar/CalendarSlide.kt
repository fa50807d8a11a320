package com.torvetra.ms.components.utils.calendar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import com.torvetra.ms.components.utils.CirculateHorizontalPager
import java.time.LocalDate
import java.time.LocalDateTime

@Composable
fun CalendarSlide(
    modifier: Modifier = Modifier,
    dayColor: State<Map<String, Color>>,
    onMonthChange: (date: LocalDateTime) -> Unit = {},
    onDayClick: (LocalDate) -> Unit = {},
) {
    // Remembered, so the shown month survives a recomposition of the caller.
    var curDate by remember { mutableStateOf(LocalDateTime.now()) }

    // Pages 0, 1 and 2 start as last, current and next month; page 1 is shown first.
    val list = listOf(
        CalendarSlideItem(
            curDate.plusMonths(-1).year, curDate.plusMonths(-1).monthValue
        ), CalendarSlideItem(
            curDate.year, curDate.monthValue
        ), CalendarSlideItem(
            curDate.plusMonths(1).year, curDate.plusMonths(1).monthValue
        )
    )
    // The callbacks step curDate by one month before building the item, so each returns the month
    // two steps from the newly shown one.
    CalendarSlideUtil(list, {
        curDate = curDate.plusMonths(-1)
        onMonthChange(curDate)
        CalendarSlideItem(
            curDate.plusMonths(-1).year, curDate.plusMonths(-1).monthValue
        )
    }, {
        curDate = curDate.plusMonths(1)
        onMonthChange(curDate)
        CalendarSlideItem(
            curDate.plusMonths(1).year, curDate.plusMonths(1).monthValue
        )
    }, modifier, dayColor, onDayClick)
}

@Composable
fun CalendarSlideUtil(
    viewsState: List<CalendarSlideItem>,
    preItem: () -> CalendarSlideItem,
    nextItem: () -> CalendarSlideItem,
    modifier: Modifier = Modifier,
    dayColor: State<Map<String, Color>>,
    onDayClick: (LocalDate) -> Unit = {},
) {
    // Holds three months, one per pager page; only the page away from the shown one is replaced
    // after a swipe.
    val views = remember { mutableStateOf(viewsState) }
    // Starts at 1 to match the middle page shown first; compared against each new page index to
    // tell swipe direction.
    val preIndex = remember { mutableStateOf(1) }

    // After a swipe to page i, refills the one page that is not next to the shown one
    // with the previous or next month, depending on the swipe direction.
    fun dealChange(i: Int) {
        // Settling again on the same page changes nothing, so no month is fetched.
        if (i == preIndex.value) {
            return
        } else if (preIndex.value == 1 && i == 0) {

            // Index moves 1 to 0 going backwards, so page 2 wraps to sit before page 0 and gets
            // the earlier month.
            val list = listOf(
                views.value[0].copy(),
                views.value[1].copy(),
                preItem()
            )
            preIndex.value = i
            views.value = list
            return
        } else if (preIndex.value == 2 && i == 0) {
            val list = listOf(
                views.value[0].copy(),
                nextItem(),
                views.value[2].copy()
            )
            preIndex.value = i
            views.value = list
            return
        } else if (preIndex.value == 1 && i == 2) {
            // Index moves 1 to 2 going forwards, so page 0 wraps to sit after page 2 and gets the
            // later month.
            val list = listOf(
                nextItem(),
                views.value[1].copy(),
                views.value[2].copy(),
            )
            preIndex.value = i
            views.value = list
            return
        } else if (preIndex.value == 0 && i == 2) {
            val list = listOf(
                views.value[0].copy(),
                preItem(),
                views.value[2].copy()
            )
            preIndex.value = i
            views.value = list
            return
        } else if (preIndex.value == 0 && i == 1) {
            val list = listOf(
                views.value[0].copy(),
                views.value[1].copy(),
                nextItem()
            )
            preIndex.value = i
            views.value = list
            return
        } else if (preIndex.value == 2 && i == 1) {
            val list = listOf(
                preItem(),
                views.value[1].copy(),
                views.value[2].copy()
            )
            preIndex.value = i
            views.value = list
            return
        }
    }
    // The page index passed in selects the month to draw; the second lambda runs when the shown
    // page changes.
    CirculateHorizontalPager(Modifier, {
        Calendar(
            views.value[it].year, views.value[it].month, modifier, dayColor,
            onDayClick,
        )
    }, {
        dealChange(it)
    })
}

@Preview
@Composable
fun CalendarSlidePreview() {
}
