package com.torvetra.ms.infrastructure.habit

/**
 *@Title 习惯图标分类
 *
 */
data class HabitIconCategoryClass(var category:Int?=0,var name:String?="",var icon:List<HabitIcon> = ArrayList())
