package com.torvetra.ms.infrastructure.user

import com.torvetra.ms.entity.util.DateEntity

data class Notify(
    var ID: Int = 0,
    var UserId: Int = 0,
    var Content: String = "",
    var IsPush: Int = 0,
    var Text: String = "",
    var Category: Int = 0,
    var HasRemind: Int = 0,
    var HasRead: Int = 0,
    var CreatedAt: String = ""
) {
    fun formatDate(): String {
        // A CreatedAt value that does not match the pattern yields an empty string rather than an
        // exception.
        val time = DateEntity.parseLocalDateTime(CreatedAt, "yyyy-MM-dd HH:mm:ss") ?: return ""
        return DateEntity.yyyymmddDot(time.toLocalDate())
    }

    fun formatTime(): String {
        // This parses with the same pattern as formatDate, so both methods fail to an empty
        // string together.
        val time = DateEntity.parseLocalDateTime(CreatedAt, "yyyy-MM-dd HH:mm:ss") ?: return ""
        return DateEntity.HM(time)
    }

    companion object

}
