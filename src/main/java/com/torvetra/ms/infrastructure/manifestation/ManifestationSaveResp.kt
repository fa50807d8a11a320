package com.torvetra.ms.infrastructure.manifestation

/**
 * Save result carries only a status code and message.
 */
data class ManifestationSaveResp(
    var code: Int? = 0,
    var msg: String? = "",
)
