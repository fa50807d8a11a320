package com.torvetra.ms.infrastructure.habit

/**
 * Both fields are nullable with non-null defaults, so an absent field stays empty or zero but an
 * explicit null still comes through.
 */
data class HabitReportData(
    var date: String? = "",
    var week: Int? = 0
)
