package com.torvetra.ms.infrastructure.habit

/**
 * Field names follow the server's snake_case keys; renaming them breaks mapping.
 */
data class HabitScene(
    var name: String = "",
    var id: Int? = 0,
    var sort_index: Int? = 0,
    var habit_count: Int? = 0,
)
