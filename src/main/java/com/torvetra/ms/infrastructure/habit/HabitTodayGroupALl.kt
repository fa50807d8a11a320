package com.torvetra.ms.infrastructure.habit

/**
 * Wraps all scene groups with a count; fields default to empty.
 */
data class HabitTodayGroupALl(
    var habits:  List<HabitTodayGroup>? = mutableListOf(),
    var count:Int? = 0,
)
