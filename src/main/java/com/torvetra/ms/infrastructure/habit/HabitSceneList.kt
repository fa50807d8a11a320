package com.torvetra.ms.infrastructure.habit

/**
 * Snake_case names must match the wire keys; renaming a property breaks mapping unless a
 * serializer alias is added.
 */
data class HabitSceneList(
    var habit_scenes: MutableList<HabitScene>? = mutableListOf()
)
