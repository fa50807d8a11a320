package com.torvetra.ms.entity.template

/**
 * All fields default, giving a no-arg constructor; title and date start as sample text, desc
 * empty.
 */
data class TemplateGeneralEntity(
    var title: String = "标题",
    var desc: String = "",
    var date: String = "2025.01.17"
) {

}
