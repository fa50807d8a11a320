package com.torvetra.ms.infrastructure.ali.pay

import com.google.gson.annotations.SerializedName

/**
 * Amount and userId are nullable, so unset values can stay out of the request.
 */
data class OrderCreateReq(
    var genre: Int = 0,
    @SerializedName("amount")
    var amount: Int? = null,
    @SerializedName("user_id")
    var userId: Int? = null
)
