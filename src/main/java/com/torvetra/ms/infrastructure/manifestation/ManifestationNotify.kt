package com.torvetra.ms.infrastructure.manifestation

import com.torvetra.ms.infrastructure.user.UserEntity

data class ManifestationNotify(
    var category: Int = 2,
    var days: MutableList<String>? = mutableListOf("4"),
    var date: String = "",
    var hour: Int = 15,
    var minute: Int = 0
) {
    fun getOrDefaultCategory(): Int {
        // Mutates category: 0 becomes 2, and users who are not senior VIP are always forced to 2.
        if (category == 0) category = 2
        if (!UserEntity.instance.isSeniorVip()) category = 2
        return category
    }

    fun getTimeString(): String {
        // Category 1 reformats date by swapping separators for 年/月/日/点/分 and drops the trailing
        // seconds; an empty date shows dashes.
        if (category == 1) {
            return if (date == "") ("-" + "年" + "-" + "月" + "-" + "日" + " " + "-" + "点" + "-" + "分") else date
                .replaceFirst("-", "年")
                .replaceFirst("-", "月")
                .replaceFirst(" ", "日 ")
                .replaceFirst(":", "点")
                .replaceFirst(":", "分")
                .removeSuffix("00")
        } else {
            // Zero-pads each part, e.g. hour 9, minute 5 gives "09点05分".
            val hour = if (hour < 10) "0$hour" else "$hour"
            val minute = if (minute < 10) "0$minute" else "$minute"
            return (hour + "点" + minute + "分")
        }
    }
}
