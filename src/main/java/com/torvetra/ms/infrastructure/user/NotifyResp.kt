package com.torvetra.ms.infrastructure.user

/**
 * Without a payload, data falls back to an empty Notify.
 */
data class NotifyResp(
    var code: Int? = 0,
    var msg: String? = "",
    var data: Notify = Notify()
)
