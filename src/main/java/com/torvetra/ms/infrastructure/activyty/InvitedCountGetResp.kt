package com.torvetra.ms.infrastructure.activyty

/**
 * The data field defaults to an info object whose count is 0, so reading the count still needs a
 * null check.
 */
data class InvitedCountGetResp(
    var code: Int? = 0,
    var msg: String? = "",
    var data: InvitedCountGetInfo? = InvitedCountGetInfo()
)
