package com.torvetra.ms.infrastructure.habit

/**
 * All fields default, so a missing JSON field keeps its default value.
 */
data class HabitByIdResp(
    var code: Int? = 0,
    var msg: String? = "",
    var data: Habit? = Habit()
)
