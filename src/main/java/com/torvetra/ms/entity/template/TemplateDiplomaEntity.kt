package com.torvetra.ms.entity.template

/**
 * The defaults are label-like text such as "school", not empty strings.
 */
data class TemplateDiplomaEntity(
    var name: String = "school",
    var subject: String = "name",
    var subject2: String = "major",
    var date: String = "date"
)
