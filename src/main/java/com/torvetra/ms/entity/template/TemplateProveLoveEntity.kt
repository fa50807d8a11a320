package com.torvetra.ms.entity.template

/**
 * Every field defaults to empty, so a no-arg constructor exists; src is the photo URL.
 */
data class TemplateProveLoveEntity(
    var name1: String = "",
    var name2: String = "",
    var sex1: String = "",
    var sex2: String = "",
    var age1: String = "",
    var age2: String = "",
    var ps: String = "",
    var area: String = "",
    var year: String = "",
    var month: String = "",
    var day: String = "",
    var src: String = ""
)
