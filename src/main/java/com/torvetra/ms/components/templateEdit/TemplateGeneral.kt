package com.torvetra.ms.components.templateEdit

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.torvetra.ms.components.templatePop.TemplateGeneralPop
import com.torvetra.ms.entity.template.TemplateGeneralEntity

@Composable
fun TemplateGeneral() {
    // Must match the 6 given to TemplateEdit, or a saved draft is not reloaded here.
    val info = rememberTemplateEntity(6) { TemplateGeneralEntity() }
    // 240 / 257 ≈ 0.934, so the preview is 240dp high and about 266dp wide.
    TemplateEdit(6, info, DpSize(285.dp, 257.dp), { scale, templateString -> TemplateGeneralPop(scale, templateString) }) {
        TemplateEditField("标题", info.value.title) { info.edit { title = it } }
        // Five lines give a 100dp input.
        TemplateEditField("内容", info.value.desc, 5) { info.edit { desc = it } }
        TemplateEditField("日期", info.value.date) { info.edit { date = it } }
    }
}
