package com.torvetra.ms.infrastructure.points

/**
 * Groups records under one date string; date defaults to empty.
 */
data class PointsRecordsDateInfo(
        var date: String = "",
        var records: MutableList<PointsRecordsInfo>? = mutableListOf()
)
