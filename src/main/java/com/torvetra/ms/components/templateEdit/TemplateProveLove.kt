package com.torvetra.ms.components.templateEdit

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.torvetra.ms.components.templatePop.TemplateProveLovePop
import com.torvetra.ms.entity.template.TemplateProveLoveEntity

@Composable
fun TemplateProveLove() {
    // 11 goes both here and to TemplateEdit; keep the two equal.
    val info = rememberTemplateEntity(11) { TemplateProveLoveEntity() }
    TemplateEdit(11, info, DpSize(322.79.dp, 229.dp), { scale, templateString -> TemplateProveLovePop(scale, templateString) }) {
        TemplateEditField("姓名1", info.value.name1) { info.edit { name1 = it } }
        TemplateEditField("性别1", info.value.sex1) { info.edit { sex1 = it } }
        TemplateEditField("年龄1", info.value.age1) { info.edit { age1 = it } }
        TemplateEditField("姓名2", info.value.name2) { info.edit { name2 = it } }
        TemplateEditField("性别2", info.value.sex2) { info.edit { sex2 = it } }
        TemplateEditField("年龄2", info.value.age2) { info.edit { age2 = it } }
        TemplateEditField("备注", info.value.ps) { info.edit { ps = it } }
        // Only 地区 passes the extra argument 3 to TemplateEditField.
        TemplateEditField("地区", info.value.area, 3) { info.edit { area = it } }
        TemplateEditField("年", info.value.year) { info.edit { year = it } }
        TemplateEditField("月", info.value.month) { info.edit { month = it } }
        TemplateEditField("日", info.value.day) { info.edit { day = it } }
        // The photo is chosen through TemplateEditPhoto rather than typed, and what it returns is
        // stored in src.
        TemplateEditPhoto("照片", info.value.src) { info.edit { src = it } }
    }
}
