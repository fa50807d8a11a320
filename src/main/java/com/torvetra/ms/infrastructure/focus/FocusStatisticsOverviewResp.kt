package com.torvetra.ms.infrastructure.focus

/**
 * 类 名:FocusStatisticsOverviewResp
 */
 
data class FocusStatisticsOverviewResp(
    var code: Int?=0,
    var msg: String?="",
    var data: FocusStatisticsOverview?=FocusStatisticsOverview()
)
