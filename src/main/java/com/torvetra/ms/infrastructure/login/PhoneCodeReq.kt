package com.torvetra.ms.infrastructure.login

/**
 * Both fields are non-null strings; the business tag is set by the caller.
 */
data class PhoneCodeReq (
    var business: String="",
    var phone:String=""
)
