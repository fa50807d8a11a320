package com.torvetra.ms.infrastructure.manifestation

/**
 * 获取更多模板
 * @param content 计划内容
 */
data class MoreTemplateReq(
    var content: String = ""
)
