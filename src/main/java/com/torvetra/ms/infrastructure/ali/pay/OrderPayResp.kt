package com.torvetra.ms.infrastructure.ali.pay

/**
 * All fields are nullable, so Gson may leave any of them null when the response omits them.
 */
data class OrderPayResp(
    var code: Int? = 0,
    var msg: String? = "",
    var data: OrderPayInfo? = OrderPayInfo()
)
