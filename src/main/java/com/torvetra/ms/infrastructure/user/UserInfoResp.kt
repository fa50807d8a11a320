package com.torvetra.ms.infrastructure.user

// 获取用户信息
data class UserInfoResp(
    var code: Int? = 0,     // 错误码
    var msg: String? = "",  // 错误信息
    var data: UserEntity = UserEntity(),
)
