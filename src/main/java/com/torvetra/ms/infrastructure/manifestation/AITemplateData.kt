package com.torvetra.ms.infrastructure.manifestation

/**
 * Holds the link returned by the template request; defaults to empty.
 */
data class AITemplateData(
    var url: String = ""
)
