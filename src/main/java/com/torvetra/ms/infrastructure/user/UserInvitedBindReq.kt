package com.torvetra.ms.infrastructure.user

/**
 * Request body holding only the invited_code to bind.
 */
data class UserInvitedBindReq(
    var invited_code: String = "",
)
