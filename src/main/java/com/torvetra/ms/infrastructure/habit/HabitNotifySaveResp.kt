package com.torvetra.ms.infrastructure.habit

/**
 * Defaults let an empty success body be replaced by an instance with code 0.
 */
data class HabitNotifySaveResp(
    var code: Int? = 0,
    var msg: String? = ""
)
