package com.torvetra.ms.infrastructure.activyty

/**
 * Defaults make code zero and msg empty when fields are absent.
 */
data class InvitedRecordGetResp(
    var code: Int? = 0,
    var msg: String? = "",
    var data: InvitedRecordData? = InvitedRecordData(),
)
