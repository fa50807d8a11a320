package com.torvetra.ms.infrastructure.ali.pay

/**
 * Amount is kept as the string the server sends.
 */
data class OrderCreateInfo(
    var amount: String = "",
    var order_no: String = "",
    var created_at: String = "",
)
