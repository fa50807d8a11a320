package com.torvetra.ms.infrastructure.httpService

import com.torvetra.ms.infrastructure.login.LoginReq
import com.torvetra.ms.infrastructure.login.LoginResp
import com.torvetra.ms.infrastructure.login.PhoneCodeReq
import com.torvetra.ms.infrastructure.login.PhoneCodeResp
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Login endpoints, resolved against BASE_PASSPORT_URL instead of the main base URL.
 */
interface PassportApiService {
    // Phone Code
    @POST("v1/phoneCode")
    fun phoneCode(@Body req: PhoneCodeReq): Call<PhoneCodeResp>

    // Login
    @POST("v1/token_by_phone")
    fun login(@Body loginRequest: LoginReq): Call<LoginResp>
}
