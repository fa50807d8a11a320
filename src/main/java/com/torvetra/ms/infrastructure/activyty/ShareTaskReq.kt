package com.torvetra.ms.infrastructure.activyty

/**
 * Both fields default to empty strings, so the class has a no-argument constructor.
 */
data class ShareTaskReq(
    var platform: String = "",
    var link: String = ""
)
