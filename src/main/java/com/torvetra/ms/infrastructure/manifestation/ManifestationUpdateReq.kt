package com.torvetra.ms.infrastructure.manifestation

/**
 * 更新显化目标
 * @param manifestation_id 显化ID（不传默认是当前正在进行中的显化）
 * @param minute 分钟
 * @param state 1:开，2:关
 * @param category 1:每周，2:具体哪天
 * @param days  {"1","2"} 星期几 category=1才需要传，其余情况不需要
 * @param date 日期 2021-03-23  category=2才需要传
 * @param hour 小时
 */
data class ManifestationUpdateReq(
    var manifestation_id: Int = 0,
    var state: Int = 1,
    var category: Int = 1,
    var days: MutableList<String>? = mutableListOf("1", "2", "3", "4", "5", "6", "7"),
    var date: String = "",
    var hour: Int = 8,
    var minute: Int = 30
)
