package com.torvetra.ms.entity.template

/**
 * Every field is a String defaulting to empty, so a no-arg constructor exists.
 */
data class TemplateLotteryEntity(
    var cname: String = "",
    var name: String = "",
    var result: String = "",
    var num: String = "",
    var amount: String = "",
    var date: String = ""
) {

}
