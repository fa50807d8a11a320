package com.torvetra.ms.infrastructure.tencent.cos

/**
 * Every field defaults to empty, so a missing token yields blank strings rather than null.
 */
data class CosToken(
    var cos_host: String = "",
    var cos_key: String = "",
    var authorization: String = "",
    var security_token: String = ""
)
