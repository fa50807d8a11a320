package com.torvetra.ms.components.templateEdit

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.torvetra.ms.components.templatePop.TemplatePhysicalPop
import com.torvetra.ms.entity.template.TemplatePhysicalEntity

@Composable
fun TemplatePhysical() {
    // 12 goes both here and to TemplateEdit; keep the two equal.
    val info = rememberTemplateEntity(12) { TemplatePhysicalEntity() }
    TemplateEdit(12, info, DpSize(330.dp, 293.dp), { scale, templateString -> TemplatePhysicalPop(scale, templateString) }) {
        TemplateEditField("姓名", info.value.name) { info.edit { name = it } }
        TemplateEditField("性别", info.value.sex) { info.edit { sex = it } }
        TemplateEditField("年龄", info.value.age) { info.edit { age = it } }
        TemplateEditField("类别", info.value.category) { info.edit { category = it } }
        // Projects and results alternate, project n then result n, for n from 1 to 6. Each is its
        // own entity property, so a seventh pair needs new fields on the entity.
        TemplateEditField("项目1", info.value.project1) { info.edit { project1 = it } }
        TemplateEditField("结果1", info.value.result1) { info.edit { result1 = it } }
        TemplateEditField("项目2", info.value.project2) { info.edit { project2 = it } }
        TemplateEditField("结果2", info.value.result2) { info.edit { result2 = it } }
        TemplateEditField("项目3", info.value.project3) { info.edit { project3 = it } }
        TemplateEditField("结果3", info.value.result3) { info.edit { result3 = it } }
        TemplateEditField("项目4", info.value.project4) { info.edit { project4 = it } }
        TemplateEditField("结果4", info.value.result4) { info.edit { result4 = it } }
        TemplateEditField("项目5", info.value.project5) { info.edit { project5 = it } }
        TemplateEditField("结果5", info.value.result5) { info.edit { result5 = it } }
        TemplateEditField("项目6", info.value.project6) { info.edit { project6 = it } }
        TemplateEditField("结果6", info.value.result6) { info.edit { result6 = it } }
        TemplateEditField("备注", info.value.ps) { info.edit { ps = it } }
        // The date is kept as three separate fields, year, month and day, each edited on its own.
        TemplateEditField("年", info.value.year) { info.edit { year = it } }
        TemplateEditField("月", info.value.month) { info.edit { month = it } }
        TemplateEditField("日", info.value.day) { info.edit { day = it } }
    }
}
