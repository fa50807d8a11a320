package com.torvetra.ms.entity.template

/**
 * Every field is a mutable String defaulting to empty, except the date, which defaults to year
 * "2025", month "01", day "01". Each projectN pairs with resultN.
 */
data class TemplatePhysicalEntity(
    var hospital: String = "",
    var name: String = "", // 姓名
    var sex: String = "", // 性别
    var age: String = "", // 年龄
    var category: String = "",
    var project1: String = "",
    var result1: String = "",
    var project2: String = "",
    var result2: String = "",
    var project3: String = "",
    var result3: String = "",
    var project4: String = "",
    var result4: String = "",
    var project5: String = "",
    var result5: String = "",
    var project6: String = "",
    var result6: String = "",
    var ps: String = "",
    var year: String = "2025",
    var month: String = "01",
    var day: String = "01"
)
