package com.torvetra.ms.infrastructure.httpService

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitInstance {
    // "ms.server" (e.g. "http://127.0.0.1:PORT/") points all three at one server on this machine.
    val SERVER: String? = System.getProperty("ms.server")

    /**
     * Base URLs must end in "/", or Retrofit's builder rejects them. The last path segment is also
     * kept only because of that slash.
     */
    private val BASE_URL = SERVER?.plus("nxgenie/") ?: "https://app-host.example/nxgenie/"

    private val BASE_PAY_URL = SERVER?.plus("open/") ?: "https://pay.app-host.example/open/"

    private val BASE_PASSPORT_URL = SERVER?.plus("nxPassport/") ?: "https://app-host.example/nxPassport/"

    /**
     * These header values are attached to every request made by all three service clients.
     */
    val headers = mapOf("business" to "business_ms", "OS" to "android")
    /**
     * Built from the headers map above, so the map must be initialized before this line.
     */
    val headerInterceptor = HeaderInterceptor(headers)

    /**
     * One OkHttp client is shared by every Retrofit instance, so they share its connection pool
     * and the header interceptor.
     */
    val okHttpClient = OkHttpClient.Builder()
        .addInterceptor(headerInterceptor)
        .build()

    // 主服务Api
    val api: ApiService by lazy {
        // Built lazily on first access. By default, Kotlin's lazy builds the service only once,
        // even when several threads access it.
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    // 认证服务Api
    val passportApi: PassportApiService by lazy {
        // Uses the same client and Gson converter as api; only the base URL differs.
        Retrofit.Builder()
            .baseUrl(BASE_PASSPORT_URL)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(PassportApiService::class.java)
    }

    // 支付宝 获取支付参数
    val payCenterApi: PayCenterApiService by lazy {
        // Uses the same client, so the pay host also receives the same business and OS headers.
        Retrofit.Builder()
            .baseUrl(BASE_PAY_URL)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(PayCenterApiService::class.java)
    }
}
