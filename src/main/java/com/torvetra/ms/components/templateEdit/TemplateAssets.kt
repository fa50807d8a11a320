package com.torvetra.ms.components.templateEdit

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.torvetra.ms.components.templatePop.TemplateAssetsPop
import com.torvetra.ms.entity.template.TemplateAssetsEntity

@Composable
fun TemplateAssets() {
    // Must match the 5 given to TemplateEdit, or a saved draft is not reloaded here.
    val info = rememberTemplateEntity(5) { TemplateAssetsEntity() }
    // 240 / 419 ≈ 0.573, so the preview is 240dp high and about 166dp wide.
    TemplateEdit(5, info, DpSize(289.dp, 419.dp), { scale, templateString -> TemplateAssetsPop(scale, templateString) }) {
        TemplateEditField("姓名", info.value.name) { info.edit { name = it } }
        TemplateEditField("年份", info.value.years) { info.edit { years = it } }
        TemplateEditField("范围", info.value.country) { info.edit { country = it } }
        TemplateEditField("净资产", info.value.property) { info.edit { property = it } }
    }
}
