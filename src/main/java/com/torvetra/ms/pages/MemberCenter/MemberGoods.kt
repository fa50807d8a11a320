package com.torvetra.ms.pages.MemberCenter

import androidx.compose.ui.graphics.Color

class MemberGoods {
    var genre = 0
    var name = ""
    var desc = ""
    var price = 0
    var priceFirst = 0
    var color = Color(0xFF5A50C2)
    var cycle = 0
    var unSelectBg = 0
    var selectBg = 0

    /**
     * Returns the average per day to one decimal, e.g. price 300 over 30 days gives "10.0"; the
     * format follows the default locale's decimal separator.
     */
    fun getEveryDay(price: Int, days: Int): String {
        // Zero or negative days would divide by zero or give a negative rate, so "0.0" is returned
        // instead.
        if (days <= 0) {
            return "0.0"
        } else {
            return String.format("%.1f", price.toDouble() / days)
        }
    }
    // cycle 0 is billed per month, anything else per year
    fun getCycleStr(): String {
        return if (cycle == 0) "/月" else "/年"
    }
}
