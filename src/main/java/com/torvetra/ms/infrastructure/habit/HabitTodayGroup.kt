package com.torvetra.ms.infrastructure.habit

/**
 * Groups today's habits under one scene name.
 */
data class HabitTodayGroup(
    var habits: List<HabitToday>? = mutableListOf(),
    var scene_name: String? = ""
)
