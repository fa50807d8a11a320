package com.torvetra.ms.infrastructure.habit

/**
 * Both counts default to zero and the habit list to empty.
 */
data class HabitAll(
    var habit_infos: List<Habit>? = arrayListOf(),
    var habit_open_count: Int? = 0,
    var habit_close_count: Int? = 0,
)
