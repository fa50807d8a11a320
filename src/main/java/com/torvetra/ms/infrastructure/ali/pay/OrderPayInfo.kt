package com.torvetra.ms.infrastructure.ali.pay

/**
 * Both channel payloads default to non-null empty objects; price defaults to 1.
 */
data class OrderPayInfo(
    var order_no: String = "",
    var price: Int = 1,
    var order_ali: OrderPayInfoOfAli? = OrderPayInfoOfAli(),
    var order_wx: OrderPayInfoOfWx? = OrderPayInfoOfWx()
)
