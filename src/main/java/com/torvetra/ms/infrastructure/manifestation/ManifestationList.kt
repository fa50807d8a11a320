package com.torvetra.ms.infrastructure.manifestation

/**
 * count is kept separately from the size of manifestation_list_infos.
 */
data class ManifestationList(
    var count: Int = 0,
    var manifestation_list_infos: MutableList<Manifestation> = mutableListOf(),
)
