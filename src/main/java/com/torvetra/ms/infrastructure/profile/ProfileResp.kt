package com.torvetra.ms.infrastructure.profile

/**
 * Envelope for the profile fetch; data is null unless the server sends one.
 */
data class ProfileResp(
    var code: Int? = 0,
    var msg: String? = "",
    var data: Profile? = null
)
