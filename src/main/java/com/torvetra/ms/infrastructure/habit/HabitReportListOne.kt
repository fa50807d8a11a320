package com.torvetra.ms.infrastructure.habit

/**
 * Holds a map keyed by string to a flag, unlike HabitReport, which holds a list of HabitReportData
 * entries.
 */
data class HabitReportListOne(
    var habit_name: String? = "",
    var habit_icon_index: Int? = 0,
    var habit_color: String? = "",
    var habit_report_data: MutableMap<String,Boolean> = mutableMapOf()
)
