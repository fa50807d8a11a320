package com.torvetra.ms.infrastructure.user

/**
 * data is nullable even with a default, because a response can still carry an explicit null.
 */
data class VersionCheckResp(
    var code: Int? = 0,
    var msg: String? = "",
    var data: VersionCheck? = VersionCheck()
)
