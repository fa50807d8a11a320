package com.torvetra.ms.entity.template

/**
 * url defaults to an empty string rather than null.
 */
data class TemplateAIEntity(
    var url:String = ""
)
