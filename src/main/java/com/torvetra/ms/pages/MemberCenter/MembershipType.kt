package com.torvetra.ms.pages.MemberCenter

/**
 * rawValue fixes each tier's integer code, so reordering the entries does not change the stored
 * numbers.
 */
enum class MembershipType(val rawValue: Int) {
    Light(0),
    Pro(1),
    Ultra(2)
}
