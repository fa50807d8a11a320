package com.torvetra.ms.infrastructure.ali.pay

/**
 * app_id defaults to empty; its snake_case name is serialized as the JSON key.
 */
data class OrderPayWxReq(
    var app_id: String = ""
)
