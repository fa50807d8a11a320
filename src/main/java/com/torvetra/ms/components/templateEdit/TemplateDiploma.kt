package com.torvetra.ms.components.templateEdit

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.torvetra.ms.components.templatePop.TemplateDiplomaPop
import com.torvetra.ms.entity.template.TemplateDiplomaEntity

@Composable
fun TemplateDiploma() {
    val info = rememberTemplateEntity(18) { TemplateDiplomaEntity() }
    // 240 / 426 ≈ 0.563, so the preview is 240dp high.
    TemplateEdit(18, info, DpSize(291.dp, 426.dp), { scale, templateString -> TemplateDiplomaPop(scale, templateString) }) {
        // Labels and fields differ: the school goes in name, the person's name in subject, the
        // major in subject2.
        TemplateEditField("学校", info.value.name) { info.edit { name = it } }
        TemplateEditField("姓名", info.value.subject) { info.edit { subject = it } }
        TemplateEditField("专业", info.value.subject2) { info.edit { subject2 = it } }
        TemplateEditField("日期", info.value.date) { info.edit { date = it } }
    }
}
