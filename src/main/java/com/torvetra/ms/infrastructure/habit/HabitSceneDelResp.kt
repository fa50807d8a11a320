package com.torvetra.ms.infrastructure.habit

/**
 * Defaults let a partial body map; an absent code reads as 0, not null.
 */
data class HabitSceneDelResp(
    var code: Int? = 0,
    var msg: String? = ""
)
