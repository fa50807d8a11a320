package com.torvetra.ms.components.templateEdit

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.torvetra.ms.components.templatePop.TemplateAdmissionPop
import com.torvetra.ms.entity.template.TemplateAdmissionEntity

@Composable
fun TemplateAdmission() {
    // The number 16 must match the one given to TemplateEdit: the draft is reloaded here only when
    // it was saved under this template.
    val info = rememberTemplateEntity(16) { TemplateAdmissionEntity() }
    // 240 / 425 ≈ 0.565, so the preview is 240dp high and about 163dp wide.
    TemplateEdit(16, info, DpSize(289.dp, 425.dp), { scale, templateString -> TemplateAdmissionPop(scale, templateString) }) {
        TemplateEditField("姓名", info.value.name) { info.edit { name = it } }
        TemplateEditField("专业", info.value.subject) { info.edit { subject = it } }
        TemplateEditField("学校", info.value.school) { info.edit { school = it } }
        TemplateEditField("年", info.value.year) { info.edit { year = it } }
        TemplateEditField("月", info.value.month) { info.edit { month = it } }
        TemplateEditField("日", info.value.day) { info.edit { day = it } }
    }
}
