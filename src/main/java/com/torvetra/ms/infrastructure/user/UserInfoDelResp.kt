package com.torvetra.ms.infrastructure.user

/**
 * code and msg default to 0 and empty when the response omits them.
 */
data class UserInfoDelResp(
    var code: Int? = 0,
    var msg: String? = "",
)
