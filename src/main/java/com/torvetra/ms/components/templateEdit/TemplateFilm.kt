package com.torvetra.ms.components.templateEdit

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.torvetra.ms.components.templatePop.TemplateFilmPop
import com.torvetra.ms.entity.template.TemplateFilmEntity

@Composable
fun TemplateFilm() {
    // Must match the 7 given to TemplateEdit, or a saved draft is not reloaded here.
    val info = rememberTemplateEntity(7) { TemplateFilmEntity() }
    // 240 / 406 ≈ 0.591, so the preview is 240dp high and about 174dp wide.
    TemplateEdit(7, info, DpSize(294.dp, 406.dp), { scale, templateString -> TemplateFilmPop(scale, templateString) }) {
        TemplateEditField("影院", info.value.cinema) { info.edit { cinema = it } }
        TemplateEditField("演出", info.value.act) { info.edit { act = it } }
        TemplateEditField("日期", info.value.date) { info.edit { date = it } }
        // The time is held in datetime, apart from date.
        TemplateEditField("时间", info.value.datetime) { info.edit { datetime = it } }
        TemplateEditField("影片", info.value.title) { info.edit { title = it } }
        TemplateEditField("英文名", info.value.titleEn) { info.edit { titleEn = it } }
        TemplateEditField("副标题", info.value.title2) { info.edit { title2 = it } }
        TemplateEditField("配角", info.value.suppRole) { info.edit { suppRole = it } }
        // Four lines give an 80dp input.
        TemplateEditField("简介", info.value.intro, 4) { info.edit { intro = it } }
    }
}
