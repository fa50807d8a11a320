package com.torvetra.ms.infrastructure.habit

/**
 * The id of the scene to delete.
 */
data class HabitSceneDelReq(var id: Int? = 0)
