package com.torvetra.ms.infrastructure.ali.pay

/**
 * Data defaults to an empty OrderCreateInfo rather than null.
 */
data class OrderCreateResp(
    var code: Int? = 0,
    var msg: String? = "",
    var data: OrderCreateInfo? = OrderCreateInfo(),
)
