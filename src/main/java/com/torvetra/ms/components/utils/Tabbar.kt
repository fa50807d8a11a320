package com.torvetra.ms.components.utils

/**
 * One tab-bar icon: the drawable and its width and height in dp.
 */
data class Tabbar(
    var img: Int? = null,
    var w: Int? = null,
    var h: Int? = null
)
