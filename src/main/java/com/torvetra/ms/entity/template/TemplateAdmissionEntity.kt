package com.torvetra.ms.entity.template

/**
 * The date is split into three strings, so "01" keeps its leading zero.
 */
data class TemplateAdmissionEntity(
    var name: String = "姓名",
    var subject: String = "专业",
    var school: String = "学校",
    var year: String = "2025",
    var month: String = "01",
    var day:String = "01",
)
