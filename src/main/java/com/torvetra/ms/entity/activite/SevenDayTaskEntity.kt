package com.torvetra.ms.entity.activite

/**
 * Holds one line of text per task, and defaults to an empty string so the class can be built with
 * no arguments.
 */
data class SevenDayTaskEntity(
    var text: String = ""
)
