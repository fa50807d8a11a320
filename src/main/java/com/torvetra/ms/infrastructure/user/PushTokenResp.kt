package com.torvetra.ms.infrastructure.user

/**
 * Holds only the status code and message, with no data field.
 */
data class PushTokenResp(
    var code: Int? = 0,
    var msg: String? = "",
)
