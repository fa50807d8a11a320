package com.torvetra.ms.infrastructure.businessCard

/**
 * @doc 图片文字识别保存响应
 */
data class BusinessCardSaveResp(
    var code: Int? = 0,
    var msg: String? = "",
)
