package com.torvetra.ms.infrastructure.points

/**
 * Data defaults to an empty PointsGoodsData, but it can still be null.
 */
data class PointsGoodsResp(
    var code: Int? = 0,
    var msg: String? = "",
    var data: PointsGoodsData? = PointsGoodsData()
)
