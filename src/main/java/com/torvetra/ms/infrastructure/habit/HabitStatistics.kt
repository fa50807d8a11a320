package com.torvetra.ms.infrastructure.habit

/**
 * create_at is kept as a raw string; any date parsing happens elsewhere.
 */
data class HabitStatistics(
    var all_days: Int? = 0,
    var month_days: Int? = 0,
    var cur_continuous_day: Int? = 0,
    var max_continuous_day: Int? = 0,
    var create_at: String? = "",
    var join_days: Int? = 0
)
