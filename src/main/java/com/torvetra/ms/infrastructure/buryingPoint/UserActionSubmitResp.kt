package com.torvetra.ms.infrastructure.buryingPoint

/**
 * @doc 埋点提交响应
 */
data class UserActionSubmitResp(
    var code: Int? = 0,
)
