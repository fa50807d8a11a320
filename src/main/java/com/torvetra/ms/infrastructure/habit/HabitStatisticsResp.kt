package com.torvetra.ms.infrastructure.habit

/**
 * Every field has a default so missing JSON keys leave usable values.
 */
data class HabitStatisticsResp(
    var code: Int? =0,
    var msg: String? ="",
    var data: HabitStatistics? =HabitStatistics(),
)
