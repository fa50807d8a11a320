package com.torvetra.ms.infrastructure.habit

data class HabitNotifyCategory(
        var habit_notify_infos: MutableList<HabitNotifyInfo>? = mutableListOf(),
        var category: Int = 0
) {
    val categoryStr: String
        get() {
            val categorys = listOf("周一", "周二", "周三", "周四", "周五", "周六", "周日", "每天", "工作日")
            if (category in 1..9) {
                // Codes are 1-based: 1 maps to the first label and 9 to the last; any other value
                // yields an empty string.
                return categorys[category - 1]
            }
            return ""
        }
}
