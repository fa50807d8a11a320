package com.torvetra.ms.infrastructure.activyty

/**
 * The code is nullable, so a null may come through even though the default is empty.
 */
data class InvitedCodeGetData(
    var code: String? = ""
)
