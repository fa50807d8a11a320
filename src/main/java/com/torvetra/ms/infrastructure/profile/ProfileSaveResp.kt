package com.torvetra.ms.infrastructure.profile

/**
 * Save reply without a payload; only the status code and message are returned.
 */
data class ProfileSaveResp(
    var code: Int? = 0,
    var msg: String? = ""
)
