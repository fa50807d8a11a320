package com.torvetra.ms.infrastructure.user

/**
 * Every field defaults to an empty string, so the class has a no-argument constructor.
 */
data class FeedbackReq(
    var contact: String = "",
    var content: String = ""
)
