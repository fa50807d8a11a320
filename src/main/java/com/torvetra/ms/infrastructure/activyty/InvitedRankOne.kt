package com.torvetra.ms.infrastructure.activyty

/**
 * All fields default to zero or empty, giving a no-arg constructor for deserializers.
 */
data class InvitedRankOne(
    var rank: Int = 0,
    var user: String = "",
    var rewards: Int = 0,
    var count: Int = 0,
)
