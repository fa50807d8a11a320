package com.torvetra.ms.infrastructure.user

/**
 * Holds only the result code, which defaults to 0 when absent.
 */
data class UserInvitedBindResp(
    var code: Int? = 0,
)
