package com.torvetra.ms.components.templateEdit

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.torvetra.ms.components.templatePop.TemplateHouseCertificatePop
import com.torvetra.ms.entity.template.TemplateHouseCertificateEntity

@Composable
fun TemplateHouseCertificate() {
    // Must match the 19 given to TemplateEdit, or a saved draft is not reloaded here.
    val info = rememberTemplateEntity(19) { TemplateHouseCertificateEntity() }
    // 240 / 353 ≈ 0.680, so the preview is 240dp high and about 196dp wide.
    TemplateEdit(19, info, DpSize(289.dp, 353.dp), { scale, templateString -> TemplateHouseCertificatePop(scale, templateString) }) {
        // Labels and fields differ: the owner goes in user, the address in name, the area in
        // subject.
        TemplateEditField("姓名", info.value.user) { info.edit { user = it } }
        // Two lines give a 40dp input for the address.
        TemplateEditField("地址", info.value.name, 2) { info.edit { name = it } }
        TemplateEditField("面积", info.value.subject) { info.edit { subject = it } }
        TemplateEditField("年", info.value.year) { info.edit { year = it } }
        TemplateEditField("月", info.value.month) { info.edit { month = it } }
        TemplateEditField("日", info.value.day) { info.edit { day = it } }
    }
}
