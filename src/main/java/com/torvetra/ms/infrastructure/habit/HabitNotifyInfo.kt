package com.torvetra.ms.infrastructure.habit

data class HabitNotifyInfo(
        var id: Int? = 0,
        var habit_id: Int? = 0,
        var notify_category: Int? = 0,
        var notify_hour: Int? = 0,
        var notify_minute: Int? = 0,
        var state: Int? = 0,
        var habit_name: String? = "",
        var habit_icon_index: Int? = 0
){
    fun timeToString(): String {
        // A null hour falls back to 8 and a null minute to 30, so empty input shows " 08:30".
        var hourStr = "${notify_hour ?: 8}"
        if ((notify_hour ?: 8) < 10) {
            hourStr = "0$hourStr"
        }
        var minuteStr = "${notify_minute ?: 30}"
        if ((notify_minute ?: 30) < 10) {
            minuteStr = "0$minuteStr"
        }
        // The result starts with a space, and single digits get zero-padded, e.g. 7 and 5 give "
        // 07:05".
        return " $hourStr:$minuteStr"
    }
}
