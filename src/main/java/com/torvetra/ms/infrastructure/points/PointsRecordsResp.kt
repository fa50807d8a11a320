package com.torvetra.ms.infrastructure.points

/**
 * Every field is nullable with a default, so a response missing code, msg or data still
 * deserializes; data may still be null if sent explicitly as null.
 */
data class PointsRecordsResp(
    var code: Int? = 0,
    var msg: String? = "",
    var data: PointsRecordsData? = PointsRecordsData(),
)
