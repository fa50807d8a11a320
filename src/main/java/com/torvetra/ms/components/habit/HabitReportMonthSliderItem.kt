package com.torvetra.ms.components.habit

import java.time.LocalDate

/**
 * First date of the month that one slider page shows.
 */
data class HabitReportMonthSliderItem(var start : LocalDate)
