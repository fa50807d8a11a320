package com.torvetra.ms.infrastructure.user

/**
 * Fields default to empty strings, so unset values are sent as "" rather than omitted.
 */
data class UserSaveReq(
    var avatar: String = "",
    var name: String = "",
    var born_at: String = ""
)
