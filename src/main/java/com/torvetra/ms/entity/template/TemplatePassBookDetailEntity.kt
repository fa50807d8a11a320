package com.torvetra.ms.entity.template

//附件：银行对账单
data class TemplatePassBookDetailEntity(
    var user: String = "",
    var detail: String = "",
    var money: String = "",
    var have: String = "",
    var time: String = "",
    var mine: String = "",
    var lilv: String = ""
)
