package com.torvetra.ms.infrastructure.focus

/**
 * X holds the axis labels; the bar list supplies values per label.
 */
data class FocusStatisticsMonthTime(
    var x: MutableList<String> = mutableListOf(),
    var concentrate_day_time_data: MutableList<FocusStatisticsPeriodOfTImeBar> = mutableListOf(),
)
