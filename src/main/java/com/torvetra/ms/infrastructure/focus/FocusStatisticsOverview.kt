package com.torvetra.ms.infrastructure.focus

/**
 * 类 名:FocusStatisticsOverview
 */
 
data class FocusStatisticsOverview(
    var sum_hour: Int?=0,
    var sum_min: Int?=0,
    var sum_times: Int?=0,
    var today_hour: Int?=0,
    var today_min: Int?=0,
    var today_times: Int?=0
)
