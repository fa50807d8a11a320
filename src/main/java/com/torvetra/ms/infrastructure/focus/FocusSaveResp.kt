package com.torvetra.ms.infrastructure.focus

/**
 * Fields are nullable because the parsed body may omit them.
 */
data class FocusSaveResp(
    var code: Int? = 0,
    var msg: String? = "",
)
