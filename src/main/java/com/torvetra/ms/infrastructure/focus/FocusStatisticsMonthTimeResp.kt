package com.torvetra.ms.infrastructure.focus

/**
 * 类 名:FocusStatisticsMonthTimeResp
 */
data class FocusStatisticsMonthTimeResp(
    var code: Int?=0,
    var msg: String?="",
    var data: FocusStatisticsMonthTime?=FocusStatisticsMonthTime()
)
