package com.torvetra.ms.infrastructure.activyty

/**
 * Both fields nullable with zero and empty defaults; check before use.
 */
data class InvitedRecordInfo(
    var id: Int? = 0,
    var phone: String? = "",
)
