package com.torvetra.ms.infrastructure.points

data class PointsRecordsInfo(
    var id: Int = 0,
    var category: Int = 0,
    var name: String = "",
    var points: Int = 0,
    var remain_points: Int = 0,
    var time: String = ""
) {
    /**
     * Negative values already carry their minus sign, so only non-negative values get a "+"
     * prefix; zero renders as "+0".
     */
    fun getPointsString(): String {
        return if (points < 0) "${points}" else "+${points}"
    }
}
