package com.torvetra.ms.infrastructure.user

/**
 * The three fields default to empty or zero values, so a no-argument instance is always valid.
 */
data class NotifyLight(
    var content: String = "",
    var wishValue: Int = 0,
    var addWishValue: Int = 0
)
