package com.torvetra.ms.infrastructure.habit

/**
 * Every field has a default, so a body missing code or msg still maps, reading as code 0 and empty
 * msg.
 */
data class HabitSceneCreateResp(
    var code: Int? = 0,
    var msg: String? = ""
)
