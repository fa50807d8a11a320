package com.torvetra.ms.infrastructure.focus

/**
 * Every field has a default, so a no-argument instance exists with both lists empty.
 */
data class FocusStatisticsYearTime(
    var x:List<String> = arrayListOf(),
    var concentrate_year_time_data: List<FocusStatisticsPeriodOfTImeBar> = arrayListOf()
)
