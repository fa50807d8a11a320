package com.torvetra.ms.infrastructure.activyty

/**
 * Data defaults to an empty InvitedRankData, but stays nullable if explicitly set null.
 */
data class InvitedRankResp(
    var code: Int? = 0,
    var msg: String? = "",
    var data: InvitedRankData? = InvitedRankData(),
)
