package com.torvetra.ms.infrastructure.activyty

/**
 * Every field is nullable with a default, so a missing data object still yields an empty
 * InvitedCodeGetData.
 */
data class InvitedCodeGetResp(
    var code: Int? = 0,
    var msg: String? = "",
    var data: InvitedCodeGetData? = InvitedCodeGetData()
)
