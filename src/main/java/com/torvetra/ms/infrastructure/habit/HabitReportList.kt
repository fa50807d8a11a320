package com.torvetra.ms.infrastructure.habit

/**
 * The list defaults to empty, so callers can iterate without a null check when no entries arrive.
 */
data class HabitReportList(
    var habit_report_list_data: MutableList<HabitReportListOne> = mutableListOf()
)
