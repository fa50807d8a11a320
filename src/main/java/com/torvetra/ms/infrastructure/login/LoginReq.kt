package com.torvetra.ms.infrastructure.login

/**
 * Login request body; business defaults to "business_ms", the same value getPhoneCode sends.
 */
data class LoginReq(
    var code:String?="",
    var phone:String? ="",
    var business:String?="business_ms"
)
