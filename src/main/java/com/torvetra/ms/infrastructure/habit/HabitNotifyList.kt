package com.torvetra.ms.infrastructure.habit

/**
 * Notifications are grouped by category here, and each group holds its own list of infos.
 */
data class HabitNotifyList(
        var habit_notify_infos: MutableList<HabitNotifyCategory>? = mutableListOf()
)
