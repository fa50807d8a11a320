package com.torvetra.ms.infrastructure.focus

/**
 * 类 名:FocusStatisticsPeriodOfTimeResp
 */
data class FocusStatisticsPeriodOfTimeResp(
    var code: Int?=0,
    var msg: String?="",
    var data: FocusStatisticsPeriodOfTIme?=FocusStatisticsPeriodOfTIme()
)
