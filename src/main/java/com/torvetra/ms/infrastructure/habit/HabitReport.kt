package com.torvetra.ms.infrastructure.habit

/**
 * Snake_case property names mirror the wire fields; renaming them would change what gets read from
 * and written to the payload.
 */
data class HabitReport(
    var habit_name: String? = "",
    var habit_icon_index: Int? = 0,
    var habit_color: String? = "",
    var habit_report_data: MutableList<HabitReportData> = mutableListOf()
)
