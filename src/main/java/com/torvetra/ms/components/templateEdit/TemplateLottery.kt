package com.torvetra.ms.components.templateEdit

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.torvetra.ms.components.templatePop.TemplateLotteryPop
import com.torvetra.ms.entity.template.TemplateLotteryEntity

@Composable
fun TemplateLottery() {
    // The number 10 here and in TemplateEdit below are the same value; change both together.
    val info = rememberTemplateEntity(10) { TemplateLotteryEntity() }
    // TemplateEdit gets the pop as a lambda and calls it with a scale and a template string.
    TemplateEdit(10, info, DpSize(322.dp, 154.dp), { scale, templateString -> TemplateLotteryPop(scale, templateString) }) {
        TemplateEditField("标题", info.value.cname) { info.edit { cname = it } }
        TemplateEditField("期数", info.value.result) { info.edit { result = it } }
        TemplateEditField("姓名", info.value.name) { info.edit { name = it } }
        TemplateEditField("号码", info.value.num) { info.edit { num = it } }
        TemplateEditField("金额", info.value.amount) { info.edit { amount = it } }
        TemplateEditField("日期", info.value.date) { info.edit { date = it } }
    }
}
