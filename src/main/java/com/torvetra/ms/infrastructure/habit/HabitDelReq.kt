package com.torvetra.ms.infrastructure.habit

/**
 * The id of the habit to delete.
 */
data class HabitDelReq(var id: Int? = 0)
