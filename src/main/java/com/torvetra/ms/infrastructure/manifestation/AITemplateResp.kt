package com.torvetra.ms.infrastructure.manifestation

/**
 * data defaults to an empty AITemplateData, so url reads as empty when absent.
 */
data class AITemplateResp(
    var code: Int? = 0,
    var msg: String? = "",
    var data: AITemplateData? = AITemplateData()
)
