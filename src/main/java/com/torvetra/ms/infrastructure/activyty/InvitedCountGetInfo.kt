package com.torvetra.ms.infrastructure.activyty

/**
 * A count that is absent defaults to 0, which reads the same as no invites.
 */
data class InvitedCountGetInfo(
    var count: Int? = 0
)
