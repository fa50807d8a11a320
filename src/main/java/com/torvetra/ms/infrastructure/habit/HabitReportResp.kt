package com.torvetra.ms.infrastructure.habit

/**
 * Default values let a JSON parser leave absent fields at zero, empty or a blank report.
 */
data class HabitReportResp(
     var code: Int? = 0 ,
     var msg: String? = "",
     var data: HabitReport? = HabitReport(),
)
