package com.torvetra.ms.infrastructure.points

/**
 * Code and msg are nullable despite defaults, so callers must handle null.
 */
data class PointsGoodsPayResp(
    var code: Int? = 0,
    var msg: String? = "",
)
