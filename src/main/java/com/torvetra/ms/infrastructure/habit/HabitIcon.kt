package com.torvetra.ms.infrastructure.habit

import com.torvetra.ms.R

/**
 * Ids are unique across all categories, 1 to 54, so one flat map can serve every category. The
 * defaults of 0 never match a listed icon.
 */
data class HabitIcon(var id:Int?=0,var path:Int?=0) {
    companion object{
        /**
         * Filled lazily by getIconById and never cleared. The map is not synchronized, so
         * concurrent first calls may both fill it. Writing the same pairs twice gives the same
         * result.
         */
        val habitIconMap: HashMap<Int, Int> = HashMap<Int, Int>() //图标id -> 图片资源，首次查询时填充
        fun getIconById(id:Int):Int{
            // A non-empty map means it has already been filled from habitIconList. Later calls
            // skip the rebuild and only look up the id.
            if(habitIconMap.size>0){
                return habitIconMap[id]?:R.drawable.habithead50
            }
            // Every id and path in habitIconList is set, so the !! on them cannot fail for these
            // entries. An icon added with a null id or path would throw here on the first lookup.
            habitIconList.forEach {
                it.icon.forEach { icon ->
                    habitIconMap[icon.id!!] = icon.path!!
                }
            }
            // An unknown id, such as 0 or 55, falls back to habithead50, the same image as id 1.
            return habitIconMap[id]?:R.drawable.habithead50
        }

         /**
          * Category order and icon order here are the order pickers will show. Ids must stay
          * stable, because other code keys its stored habits on them.
          */
         val habitIconList: List<HabitIconCategoryClass> = listOf(
                 HabitIconCategoryClass(1,"基础日常图标", listOf(
                     HabitIcon(1, R.drawable.habithead50),
                     HabitIcon(2, R.drawable.habithead1),
                     HabitIcon(3, R.drawable.habithead49),
                     HabitIcon(4, R.drawable.habithead48),
                     HabitIcon(5, R.drawable.habithead47),
                     HabitIcon(6, R.drawable.habithead46),
                 )),
                 HabitIconCategoryClass(2,"梦想", listOf(
                     HabitIcon(7, R.drawable.habithead52),
                     HabitIcon(8, R.drawable.habithead53),
                     HabitIcon(9, R.drawable.habithead42),
                     HabitIcon(10, R.drawable.habithead43),
                     HabitIcon(11, R.drawable.habithead44),
                     HabitIcon(12, R.drawable.habithead45),
                 )),
                 HabitIconCategoryClass(3,"户外运动", listOf(
                     HabitIcon(13, R.drawable.habithead41),
                     HabitIcon(14, R.drawable.habithead40),
                     HabitIcon(15, R.drawable.habithead39),
                     HabitIcon(16, R.drawable.habithead38),
                     HabitIcon(17, R.drawable.habithead37),
                     HabitIcon(18, R.drawable.habithead36),
                 )),
                 HabitIconCategoryClass(4,"健身", listOf(
                     HabitIcon(19, R.drawable.habithead35),
                     HabitIcon(20, R.drawable.habithead34),
                     HabitIcon(21, R.drawable.habithead33),
                     HabitIcon(22, R.drawable.habithead32),
                     HabitIcon(23, R.drawable.habithead31),
                     HabitIcon(24, R.drawable.habithead55),
                 )),
                 HabitIconCategoryClass(5,"食物", listOf(
                     HabitIcon(25, R.drawable.habithead54),
                     HabitIcon(26, R.drawable.habithead30),
                     HabitIcon(27, R.drawable.habithead29),
                     HabitIcon(28, R.drawable.habithead28),
                     HabitIcon(29, R.drawable.habithead27),
                     HabitIcon(30, R.drawable.habithead26),

                 )),
                 HabitIconCategoryClass(6,"学习", listOf(
                     HabitIcon(31, R.drawable.habithead25),
                     HabitIcon(32, R.drawable.habithead24),
                     HabitIcon(33, R.drawable.habithead23),
                     HabitIcon(34, R.drawable.habithead22),
                     HabitIcon(35, R.drawable.habithead21),
                     HabitIcon(36, R.drawable.habithead20),

                 )),
                 HabitIconCategoryClass(7,"宠物", listOf(
                     HabitIcon(37, R.drawable.habithead14),
                     HabitIcon(38, R.drawable.habithead15),
                     HabitIcon(39, R.drawable.habithead16),
                     HabitIcon(40, R.drawable.habithead17),
                     HabitIcon(41, R.drawable.habithead18),
                     HabitIcon(42, R.drawable.habithead19),

                 )),
                 HabitIconCategoryClass(8,"心情", listOf(
                     HabitIcon(43, R.drawable.habithead8),
                     HabitIcon(44, R.drawable.habithead9),
                     HabitIcon(45, R.drawable.habithead10),
                     HabitIcon(46, R.drawable.habithead11),
                     HabitIcon(47, R.drawable.habithead12),
                     HabitIcon(48, R.drawable.habithead13),

                 )),
                 HabitIconCategoryClass(9,"化妆", listOf(
                     HabitIcon(49, R.drawable.habithead7),
                     HabitIcon(50, R.drawable.habithead6),
                     HabitIcon(51, R.drawable.habithead5),
                     HabitIcon(52, R.drawable.habithead3),
                     HabitIcon(53, R.drawable.habithead4),
                     HabitIcon(54, R.drawable.habithead2),

                 ))
             )
    }
}
