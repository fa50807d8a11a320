package com.torvetra.ms.infrastructure.vip

data class GoodListResp(
    var code: Int? = 0,
    var msg: String? = ""
)
