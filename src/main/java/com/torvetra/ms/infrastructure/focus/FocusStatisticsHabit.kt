package com.torvetra.ms.infrastructure.focus

data class FocusStatisticsHabit(
    var length: Int = 0,
    var avg_length: Int = 0,
    var name_habit_proportion: MutableMap<String, Int> = mutableMapOf(),
) {
    /**
     * Length is divided by 60 and shown with one decimal, e.g. 90 becomes "1.5".
     */
    fun getLengthString(): String {
        return "%.1f".format(length / 60f)
    }

    fun getLengthAvgString(): String {
        return "%.1f".format(avg_length / 60f)
    }
}
