package com.torvetra.ms.infrastructure.habit

/**
 * Defaults are placeholders; callers set id and date before sending.
 */
data class HabitClockReq(
    var id: Int? = 0,
    var date: String? = "2024-12-25 00:00:00",
    var state: Int? = 1
)
