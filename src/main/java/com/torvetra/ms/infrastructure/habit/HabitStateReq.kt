package com.torvetra.ms.infrastructure.habit

/**
 * Fields are non-null Ints, so an unset id or state is sent as 0.
 */
data class HabitStateReq(
    var id: Int = 0,
    var state: Int = 0
)
