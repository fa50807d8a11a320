package com.torvetra.ms.infrastructure.habit

/**
 * All fields are nullable with defaults, so missing JSON keys keep these values.
 */
data class HabitNotifyResp(
    var code: Int? = 0,
    var msg: String? = "",
    var data: HabitNotifyList? = HabitNotifyList()
)
