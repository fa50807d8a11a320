package com.torvetra.ms.infrastructure.ali.pay

/**
 * Holds the order string; empty when the server omits it.
 */
data class OrderPayInfoOfAli(
    var order_str: String = ""
)
