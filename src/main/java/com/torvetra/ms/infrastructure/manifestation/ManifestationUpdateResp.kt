package com.torvetra.ms.infrastructure.manifestation

/**
 * 更新显化目标
 * @param code 返回码
 * @param msg  返回接口调用信息
 */
data class ManifestationUpdateResp(
    var code: Int? = 0,
    var msg: String? = ""
    )
