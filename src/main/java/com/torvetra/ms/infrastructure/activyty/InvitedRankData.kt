package com.torvetra.ms.infrastructure.activyty

/**
 * Every property has a default, so a no-arg instance exists; nullable list may still be null.
 */
data class InvitedRankData(
    var list: MutableList<InvitedRankOne>? = mutableListOf(),
    var rank_self: Int = 0,
    var count_self: Int = 0,
    var rewards_self: Int = 0,
)
