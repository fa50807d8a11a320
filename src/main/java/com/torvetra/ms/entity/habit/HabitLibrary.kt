package com.torvetra.ms.entity.habit

import com.torvetra.ms.R

/**
 * All fields are nullable with defaults, so callers must handle null values.
 */
data class HabitLibrary(
    var id : Int ?= 0,
    var icon : Int?=0,
    var name : String ?= "",
) {
    companion object {

        /**
         * Ids are not contiguous, so look entries up by id, not by list index.
         */
        val habitLibraryList = listOf(
            HabitLibrary(2, R.drawable.habithead1,"认真刷牙"),
            HabitLibrary(4, R.drawable.habithead48,"充足睡眠"),
            HabitLibrary(5, R.drawable.habithead47,"给花浇水"),
            HabitLibrary(10, R.drawable.habithead43,"记录开销"),
            HabitLibrary(16, R.drawable.habithead38,"户外运动"),
            HabitLibrary(23, R.drawable.habithead31,"每日健身"),
            HabitLibrary(25, R.drawable.habithead54,"吃水果"),
            HabitLibrary(26, R.drawable.habithead30,"吃蔬菜"),
            HabitLibrary(32, R.drawable.habithead24,"阅读"),
            HabitLibrary(38, R.drawable.habithead15,"喂狗"),
            HabitLibrary(42, R.drawable.habithead19,"喂猫"),
            HabitLibrary(45, R.drawable.habithead10,"要开心"),
        )
    }
}
