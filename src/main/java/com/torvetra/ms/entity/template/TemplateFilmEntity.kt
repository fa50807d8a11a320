package com.torvetra.ms.entity.template

/**
 * Every field defaults, so a no-arg constructor exists; date and datetime default to sample text
 * while the rest start empty.
 */
data class TemplateFilmEntity(
    var cinema: String = "", //影院
    var act: String = "", //演出
    var date: String = "2026.05.01", //日期
    var datetime: String = "星期日 9pm", //时间
    var title: String = "", //影片
    var titleEn: String = "", //影片英文名
    var title2: String = "", //影片
    var suppRole: String = "", //配角
    var intro: String = "", //简介
    var src: String = ""
) {

}
