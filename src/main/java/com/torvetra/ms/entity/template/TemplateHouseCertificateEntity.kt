package com.torvetra.ms.entity.template

/**
 * Every field has sample default text; year, month and day are separate zero-padded strings.
 */
data class TemplateHouseCertificateEntity(
    var user: String = "姓名",
    var name: String = "美国加利福尼亚州洛杉矶市好莱坞大道6801号",
    var subject: String = "1000平",
    var year: String = "2025",
    var month: String = "01",
    var day: String = "01"
) {}
