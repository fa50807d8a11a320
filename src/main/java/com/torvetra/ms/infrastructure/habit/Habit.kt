package com.torvetra.ms.infrastructure.habit

import android.graphics.Color as HexColor
import androidx.compose.ui.graphics.Color
import com.torvetra.ms.R

/**
 * Defaults list days 1 through 7 in clock_in_date and a bundled drawable resource ID for
 * icon_index.
 */
data class Habit(
    var id:Int? = 0,
    var name: String? = "刷牙",
    var incentive: String? = "你真棒",
    var icon_index: Int? = R.drawable.habithead29,
    var color: String? = "#A8EAD9",
    var state: Int? = 1,
    var scene: Int? = 0,
    var clock_in_category: Int? = 1,
    var join_day: Int? = 0,
    var clock_day: Int? = 0,
    var clock_in_date: List<Int>? = listOf<Int>(
        1, 2, 3, 4, 5, 6, 7
    ),
    var habit_notify: List<HabitNotify>? = arrayListOf(),
){
    /**
     * Throws if color is null or not a string android.graphics.Color.parseColor accepts, such as
     * "#A8EAD9".
     */
    val hexColor: Color get() = Color(HexColor.parseColor(color!!))
}
