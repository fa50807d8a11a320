package com.torvetra.ms.infrastructure.user

/**
 * The code and msg fields may be null, while data always defaults to an empty Feedback.
 */
data class FeedbackResp(
    var code: Int? = 0,
    var msg: String? = "",
    var data: Feedback = Feedback()
)
