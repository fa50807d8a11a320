package com.torvetra.ms.infrastructure.login

/**
 * Holds the access token taken from the data field of a successful login response.
 */
data class Login(
    val accessToken:String
)
