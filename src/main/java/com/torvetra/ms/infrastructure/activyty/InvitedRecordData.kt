package com.torvetra.ms.infrastructure.activyty

/**
 * List and count are both nullable; callers must handle null despite defaults.
 */
data class InvitedRecordData(
    var list: MutableList<InvitedRecordInfo>? = mutableListOf(),
    var count: Int? = 0,
)
