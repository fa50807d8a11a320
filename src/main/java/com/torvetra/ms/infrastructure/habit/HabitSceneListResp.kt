package com.torvetra.ms.infrastructure.habit

/**
 * Data defaults to an empty list holder, so a body without data yields no scenes rather than null.
 */
data class HabitSceneListResp(
    var code: Int? = 0,
    var msg: String? = "",
    var data: HabitSceneList? = HabitSceneList()
)
