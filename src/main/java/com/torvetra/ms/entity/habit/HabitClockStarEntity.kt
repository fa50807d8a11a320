package com.torvetra.ms.entity.habit

/**
 * Position and show count of a star in the habit check-in view.
 */
data class HabitClockStarEntity(
    var showCount : Int = 0,
    var x : Float = 0f,
    var y : Float = 0f,
)
