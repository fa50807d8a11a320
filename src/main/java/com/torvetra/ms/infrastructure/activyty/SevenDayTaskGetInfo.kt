package com.torvetra.ms.infrastructure.activyty

/**
 * Nullable list and done default to empty and false respectively.
 */
data class SevenDayTaskGetInfo(
    var list: MutableList<SevenDayTaskGet>? = mutableListOf(),
    var done: Boolean? = false
)
