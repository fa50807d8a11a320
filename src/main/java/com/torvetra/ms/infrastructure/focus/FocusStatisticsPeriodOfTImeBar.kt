package com.torvetra.ms.infrastructure.focus

/**
 * 类 名:FocusStatisticsPeriodOfTImeBar
 */
data class FocusStatisticsPeriodOfTImeBar(
    var time:String="",
    var length:Int=0
)
