package com.torvetra.ms.infrastructure.businessCard

/*
 * @doc 图片文字识别提交实体
 */
data class BusinessCardSaveReq(
    var detail: String = "", // OCR图片文字识别结果
)
