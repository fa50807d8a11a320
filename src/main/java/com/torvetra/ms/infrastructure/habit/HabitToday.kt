package com.torvetra.ms.infrastructure.habit

import androidx.compose.ui.graphics.Color

data class HabitToday (
    var id: Int? =0,
    var name: String? = "",
    var incentive: String? ="",
    var icon_index: Int? =0,
    var color:String? = "",
    var record_state: Int? = 0,
    var scene:String?=""
) {
    /**
     * parseColor throws on the empty default or malformed text; a null color throws too.
     */
    fun getHexColor(): Color {
        return Color(android.graphics.Color.parseColor(color!!)) // 将十六进制颜色转换为 Compose 的颜色对象
    }

}
