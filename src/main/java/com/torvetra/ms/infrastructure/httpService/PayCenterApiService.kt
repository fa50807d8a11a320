package com.torvetra.ms.infrastructure.httpService

import com.torvetra.ms.infrastructure.ali.pay.OrderPayReq
import com.torvetra.ms.infrastructure.ali.pay.OrderPayResp
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Payment endpoint, resolved against BASE_PAY_URL.
 */
interface PayCenterApiService {
    /**
     * Relative path, so the final URL is BASE_PAY_URL followed by "user/pay".
     */
    @POST("user/pay")
    fun pay(@Body req: OrderPayReq): Call<OrderPayResp>
}
