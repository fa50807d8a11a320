package com.torvetra.ms.infrastructure.habit

/**
 * Defaults give code 0, an empty msg and an empty HabitAll payload.
 */
data class HabitAllResp(
    var code: Int? = 0,
    var msg: String? = "",
    var data: HabitAll? = HabitAll(),
)
