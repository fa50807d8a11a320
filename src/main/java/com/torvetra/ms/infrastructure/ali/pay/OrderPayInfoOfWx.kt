package com.torvetra.ms.infrastructure.ali.pay

import com.google.gson.annotations.SerializedName

/**
 * Gson maps packageValue to the JSON key "package", which is a reserved word in Kotlin; empty
 * defaults let Gson build instances.
 */
data class OrderPayInfoOfWx(
    var prepayId: String = "",
    var partnerId: String = "",
    var timeStamp: String = "",
    var nonceStr: String = "",
    @SerializedName("package")
    var packageValue: String = "",
    var sign: String = ""
)
