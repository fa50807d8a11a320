package com.torvetra.ms.infrastructure.user

/**
 * The count field is kept separately from the list and is never derived from its size.
 */
data class MessageList(
    var count: Int = 0,
    var message: MutableList<Notify> = mutableListOf()
)
