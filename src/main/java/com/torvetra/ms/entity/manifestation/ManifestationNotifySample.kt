package com.torvetra.ms.entity.manifestation

/**
 * Both fields are var with defaults, so an instance can be built empty and filled in afterwards.
 */
data class ManifestationNotifySample(
    var template: Int = 0, // 模板id
    var templateInfo: String = "",
)
