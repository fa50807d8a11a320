package com.torvetra.ms.infrastructure.user

/**
 * The data field defaults to an empty MessageList, so reading it never yields null.
 */
data class MessageResp(
    var code: Int? = 0,
    var msg: String? = "",
    var data: MessageList = MessageList()

)
