package com.torvetra.ms.infrastructure.habit

/**
 * Absent fields fall back to code 0 and empty msg.
 */
data class HabitStateResp(
    var code: Int? = 0,
    var msg: String? = ""
)
