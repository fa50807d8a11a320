package com.torvetra.ms.infrastructure.ad

/**
 * Defaults to false so an absent field means the ad is hidden.
 */
data class ShowAd(
    var show: Boolean = false,
)
