package com.torvetra.ms.infrastructure.focus

/**
 * 类 名:FocusStatisticsPeriodOfTIme
 */
data class FocusStatisticsPeriodOfTIme(
    var x:MutableList<String> = mutableListOf(),
    var concentrate_period_time_data:MutableList<FocusStatisticsPeriodOfTImeBar> = mutableListOf()
)
