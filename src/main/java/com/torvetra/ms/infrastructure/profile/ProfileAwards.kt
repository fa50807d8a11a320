package com.torvetra.ms.infrastructure.profile

/**
 * Both fields are nullable, so readers must handle null as well as the empty default.
 */
data class ProfileAwards(
    var title: String? = "",
    var desc: String? = ""
)
