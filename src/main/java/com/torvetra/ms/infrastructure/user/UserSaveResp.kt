package com.torvetra.ms.infrastructure.user

/**
 * Both fields are nullable because a response body may leave them out.
 */
data class UserSaveResp(
    var code: Int? = 0,
    var msg: String? = ""
)
