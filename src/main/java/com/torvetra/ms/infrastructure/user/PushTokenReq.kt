package com.torvetra.ms.infrastructure.user

// 推送token
data class PushTokenReq(
    var platform: Int = 2, // android 2
    var jg_token: String = "",
)
