package com.torvetra.ms.entity.vip

/**
 * Every field defaults, so an empty payload still builds an instance with empty content.
 */
data class VipExpireNotifyEntity(
    var content: String = ""
)
