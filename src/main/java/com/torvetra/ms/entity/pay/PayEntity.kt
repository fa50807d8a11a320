package com.torvetra.ms.entity.pay

import java.time.LocalDateTime

/**
 * Every field has a default; create_at takes the clock time when each instance is built.
 */
data class PayEntity(
    var orderNo:String = "dasfdaf",
    var create_at:LocalDateTime = LocalDateTime.now(),
    var payFee:String = "2800",
    var goodName:String = "梦神会员",
)
