package com.torvetra.ms.infrastructure.habit

/**
 * The date defaults to a fixed value when none is given, so callers should always set it.
 */
data class HabitTodayReq(
    var date: String? = "2024-12-25"
)
