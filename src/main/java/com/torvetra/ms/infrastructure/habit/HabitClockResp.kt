package com.torvetra.ms.infrastructure.habit

/**
 * Defaults apply when the server omits code or msg.
 */
data class HabitClockResp(
    var code: Int? = 0,
    var msg: String? = ""
)
