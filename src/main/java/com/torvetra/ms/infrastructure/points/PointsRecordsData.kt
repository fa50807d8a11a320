package com.torvetra.ms.infrastructure.points

/**
 * Records default to an empty list, but the field is nullable and may still be set to null.
 */
data class PointsRecordsData(
        var records: MutableList<PointsRecordsDateInfo>? = mutableListOf()
)
