package com.torvetra.ms.infrastructure.habit

/**
 * Both fields are nullable with defaults, so absent values read as 0 and empty.
 */
data class HabitNotifyDelResp(
        var code: Int? = 0,
        var msg: String? = ""
)
