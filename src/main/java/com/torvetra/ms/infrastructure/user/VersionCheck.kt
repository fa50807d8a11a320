package com.torvetra.ms.infrastructure.user

/**
 * Defaults to false, so a missing or empty result never forces an update.
 */
data class VersionCheck(
    var force: Boolean = false
)
