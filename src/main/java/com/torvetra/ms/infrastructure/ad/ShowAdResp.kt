package com.torvetra.ms.infrastructure.ad

/**
 * Defaults let a partial JSON body still build a usable object.
 */
data class ShowAdResp(
    var code: Int? = 0,
    var msg: String? = "",
    var data: ShowAd? = ShowAd(),
)
