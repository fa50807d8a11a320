package com.torvetra.ms.entity.util

/**
 * Tomato timer settings; rest lengths are in seconds (the pickers show minutes).
 */
data class FocusSettingClass(
    var tomatoCount: Int = 4,
    var shortRestSecond: Int = 5 * 60,
    var longRestSecond: Int = 15 * 60,
    var longRestInterval: Int = 4,
    var autoRest: Boolean = false
)
