package com.torvetra.ms.infrastructure.habit

/**
 * List order is the order sent; an empty list sends no scenes.
 */
data class HabitSceneSortReq(
    var habit_scene_sort: MutableList<HabitScene>? = mutableListOf()
)
