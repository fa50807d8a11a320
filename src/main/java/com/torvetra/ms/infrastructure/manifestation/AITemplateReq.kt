package com.torvetra.ms.infrastructure.manifestation

/**
 * Request body; text is nullable but defaults to empty.
 */
data class AITemplateReq(
    var text: String? = ""
)
