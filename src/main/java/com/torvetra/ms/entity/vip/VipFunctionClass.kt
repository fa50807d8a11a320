package com.torvetra.ms.entity.vip

/**
 * The vip and seniorVip fields are strings so a cell can carry a label instead of only "true" or
 * "false".
 */
data class VipFunctionClass(
    var title: String = "",
    var vip: String = "",
    var seniorVip: String = ""
)
