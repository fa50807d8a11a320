package com.torvetra.ms.infrastructure.login

/**
 * Verification code reply carrying only a status code and message.
 */
data class PhoneCodeResp(
    var code: Int? = 0,
    var msg: String?="",
)
