package com.torvetra.ms.infrastructure.login

/**
 * Login reply; data stays null unless the server returns a token object.
 */
data class LoginResp(
    var code:Int?=0,
    var msg:String? = "",
    var data:Login?=null
)
