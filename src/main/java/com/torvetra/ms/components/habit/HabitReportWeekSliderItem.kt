package com.torvetra.ms.components.habit

import java.time.LocalDate

/**
 * First date of the week that one slider page shows.
 */
data class HabitReportWeekSliderItem(var start : LocalDate)
