package com.torvetra.ms.infrastructure.manifestation

/**
 * Response for the more-templates request; holds only a code and a message.
 */
data class MoreTemplateResp(
    var code: Int? = 0, //标识符
    var msg: String? = ""  // 返回接口调用信息
)
