package com.torvetra.ms.infrastructure.activyty

/**
 * The defaults give Gson a no-arg constructor. An explicit null in the JSON still overrides data.
 */
data class SevenDayTaskGetResp(
    var code: Int? = 0,
    var msg: String? = "",
    var data: SevenDayTaskGetInfo? = SevenDayTaskGetInfo()
)
