package com.torvetra.ms.infrastructure.habit

/**
 * Defaults let missing JSON fields deserialize to zero, empty text and an empty group.
 */
data class HabitTodayResp(
    var code: Int? = 0,
    var msg: String? = "",
    var data: HabitTodayGroupALl? = HabitTodayGroupALl()
)
