package com.torvetra.ms.entity.template

//附件：银行对账单
data class TemplatePassBookEntity(
    var name: String = "",// 申请人名称（客户名称）：
    var account: String = "",// 申请人账/卡号：
    var num: String = "",
    var category: String = "",
    var date: String = "",
    var bank: String = "",
    var detail: MutableList<TemplatePassBookDetailEntity> = //银行流水明细
        mutableListOf(TemplatePassBookDetailEntity(time = "20200101", money = "CNY", have = "一年", mine = "10000", user = "20200101", lilv = "2.25"),
            TemplatePassBookDetailEntity(), TemplatePassBookDetailEntity(), TemplatePassBookDetailEntity())
)
