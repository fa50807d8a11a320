package com.torvetra.ms.infrastructure.habit

/**
 * Nullable fields with defaults let sparse JSON deserialize without failing.
 */
data class HabitDelResp(
    var code: Int? = 0,
    var msg: String? = ""
)
