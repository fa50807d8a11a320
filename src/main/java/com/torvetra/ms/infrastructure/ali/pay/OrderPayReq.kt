package com.torvetra.ms.infrastructure.ali.pay

/**
 * pay_platform defaults to 1 and wx_pay_info is never null by default; snake_case names become
 * JSON keys unchanged.
 */
data class OrderPayReq(
    var order_no: String = "",
    var pay_platform: Int = 1,
    var wx_pay_info: OrderPayWxReq = OrderPayWxReq()
)
