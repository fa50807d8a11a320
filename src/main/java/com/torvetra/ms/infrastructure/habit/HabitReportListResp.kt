package com.torvetra.ms.infrastructure.habit

/**
 * The default data is an empty HabitReportList, but an explicit null in the response can still
 * replace it.
 */
data class HabitReportListResp(
    var code: Int? = 0,
    var msg: String? = "",
    var data: HabitReportList? = HabitReportList()
)
