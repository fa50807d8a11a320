package com.torvetra.ms.entity.template

/**
 * All fields default to empty strings, so a no-argument instance is valid.
 */
data class TemplateAssetsEntity(
    var name: String = "",
    var years: String = "",
    var country: String = "",
    var property: String = ""
)
