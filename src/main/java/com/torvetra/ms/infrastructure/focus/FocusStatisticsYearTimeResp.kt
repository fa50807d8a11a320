package com.torvetra.ms.infrastructure.focus

/**
 * All fields default, so a missing payload still yields an empty data object.
 */
data class FocusStatisticsYearTimeResp(
    var code: Int? = 0,
    var msg: String? = "",
    var data: FocusStatisticsYearTime? = FocusStatisticsYearTime(),
)
