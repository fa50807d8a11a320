package com.torvetra.ms.components.templateEdit

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.torvetra.ms.components.templatePop.TemplatePassBookPop
import com.torvetra.ms.entity.template.TemplatePassBookEntity

@Composable
fun TemplatePassBook() {
    // As in the other templates, 13 goes both here and to TemplateEdit; keep the two equal.
    val info = rememberTemplateEntity(13) { TemplatePassBookEntity() }
    TemplateEdit(13, info, DpSize(281.dp, 398.dp), { scale, templateString -> TemplatePassBookPop(scale, templateString) }) {
        TemplateEditField("客户名称", info.value.name) { info.edit { name = it } }
        TemplateEditField("账/卡号", info.value.account) { info.edit { account = it } }
        TemplateEditField("储种", info.value.category) { info.edit { category = it } }
        TemplateEditField("日期", info.value.date) { info.edit { date = it } }
        TemplateEditField("开户行", info.value.bank) { info.edit { bank = it } }
        // One group of fields per statement line, in the pop's column order.
        info.value.detail.forEachIndexed { i, row ->
            Text(
                "明细${i + 1}",
                modifier = Modifier.padding(top = 22.dp),
                color = Color(0xFF999999),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium
            )
            // The number of groups follows detail's size, and nothing here adds or removes rows.
            // Edits write through detail[i] on the entity that info.edit supplies; row is only
            // read for the current value.
            TemplateEditField("存入日", row.user) { info.edit { detail[i].user = it } }
            TemplateEditField("币种", row.money) { info.edit { detail[i].money = it } }
            TemplateEditField("存期", row.have) { info.edit { detail[i].have = it } }
            TemplateEditField("起息日", row.time) { info.edit { detail[i].time = it } }
            TemplateEditField("金额", row.mine) { info.edit { detail[i].mine = it } }
            TemplateEditField("利率", row.lilv) { info.edit { detail[i].lilv = it } }
        }
    }
}
