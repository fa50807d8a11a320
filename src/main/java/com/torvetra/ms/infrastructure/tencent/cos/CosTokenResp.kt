package com.torvetra.ms.infrastructure.tencent.cos

/**
 * The data field defaults to an empty token, so callers can read it without null checks.
 */
data class CosTokenResp(
    var code: Int = 0,
    var msg: String = "",
    var data: CosToken = CosToken()
)
