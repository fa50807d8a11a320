package com.torvetra.ms.infrastructure.focus

/**
 * Data defaults to an empty habit object, though parsing may still set it null.
 */
data class FocusStatisticsHabitResp(
    var code: Int? = 0,
    var msg: String? = "",
    var data: FocusStatisticsHabit? = FocusStatisticsHabit(),
)
