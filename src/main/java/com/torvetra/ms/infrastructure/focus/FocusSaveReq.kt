package com.torvetra.ms.infrastructure.focus

/**
 * Field names use snake_case, presumably matching the server's JSON keys.
 */
data class FocusSaveReq(
    var category: Int = 0,
    var length: Int = 0,
    var name: String = "",
    var habits: MutableList<Int> = mutableListOf(),
    var record_start: String = "",
)
