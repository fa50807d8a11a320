package com.torvetra.ms.infrastructure.httpService

import com.torvetra.ms.entity.util.TokenManager
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the fixed headers and, when logged in, the token to every request.
 */
class HeaderInterceptor(private val headers: Map<String, String>) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        // header() replaces any header of the same name already on the request.
        headers.forEach { (name, value) -> builder.header(name, value) }
        // The token is read per request, so login and logout take effect without rebuilding the
        // client.
        if (TokenManager.checkToken()) {
            builder.header("Authorization", "Bearer ${TokenManager.getToken()}")
        }
        return chain.proceed(builder.build())
    }
}
