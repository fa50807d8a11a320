package com.torvetra.ms.infrastructure.activyty

/**
 * Non-null fields with defaults; done starts false until set.
 */
data class SevenDayTaskGet(
    var id: Int = 0,
    var name: String = "",
    var done: Boolean = false
)
