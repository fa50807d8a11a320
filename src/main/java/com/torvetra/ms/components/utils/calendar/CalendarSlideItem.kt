package com.torvetra.ms.components.utils.calendar

/**
 * Year and calendar month (1 to 12) of one page in the three-page calendar pager.
 */
data class CalendarSlideItem(var year: Int, var month: Int)
