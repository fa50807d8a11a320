package com.torvetra.ms.entity.template

/**
 * This is a plain class, so it gets no generated equals, copy or toString.
 */
class TemplateFansEntity(
    var name: String = "",
    var nickname: String = "",
    var fans: String = "100W",
    var date: String = "",
    var src:String = "",
)
