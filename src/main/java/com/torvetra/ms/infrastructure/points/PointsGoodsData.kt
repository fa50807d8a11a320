package com.torvetra.ms.infrastructure.points

/**
 * Both the list and its holder are nullable, so callers still need a null check even though an
 * empty list is the default.
 */
data class PointsGoodsData(
    var goods: List<PointsGoodsInfo>? = ArrayList(),
)
