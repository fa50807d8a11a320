package com.torvetra.ms.infrastructure.habit

/**
 * The id defaults to 0 unless set, so an unset request carries id 0.
 */
data class HabitNotifyDelReq(var id: Int? = 0)
