package com.torvetra.ms.components.templateEdit

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.torvetra.ms.components.templatePop.TemplateFansPop
import com.torvetra.ms.entity.template.TemplateFansEntity

@Composable
fun TemplateFans() {
    // Must match the 15 given to TemplateEdit, or a saved draft is not reloaded here.
    val info = rememberTemplateEntity(15) { TemplateFansEntity() }
    // 240 / 360 ≈ 0.667, so the preview is 240dp high and 212dp wide.
    TemplateEdit(15, info, DpSize(318.dp, 360.dp), { scale, templateString -> TemplateFansPop(scale, templateString) }) {
        TemplateEditField("名称", info.value.name) { info.edit { name = it } }
        TemplateEditField("昵称", info.value.nickname) { info.edit { nickname = it } }
        TemplateEditField("粉丝数", info.value.fans) { info.edit { fans = it } }
        // The avatar is stored as the uploaded image's URL in src.
        TemplateEditPhoto("头像", info.value.src) { info.edit { src = it } }
    }
}
