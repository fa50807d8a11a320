package com.torvetra.ms.infrastructure.points

/**
 * Carries only the category number, matched against the same keys getDesc uses.
 */
data class PointsGoodsPayReq(
    var category: Int = 0
)
