package com.torvetra.ms.infrastructure.activyty

/**
 * The defaults give Gson a no-arg constructor. Missing fields keep 0 and "".
 */
data class ShareTaskResp(
    var code: Int? = 0,
    var msg: String? = ""
)
