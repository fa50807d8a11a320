package com.torvetra.ms.infrastructure.manifestation

/**
 * data is non-null, so an absent payload yields an empty list with count 0.
 */
data class ManifestationListResp(
    var code: Int? = 0,
    var msg: String? = "",
    var data: ManifestationList = ManifestationList()
)
