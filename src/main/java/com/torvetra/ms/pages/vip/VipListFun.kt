package com.torvetra.ms.pages.vip

import androidx.compose.ui.graphics.Color

/**
 * Every field is nullable but defaults to a value, so VipListFun() builds a complete entry with no
 * arguments.
 */
data class VipListFun(
    var id: Int ?= 0,
    var img: Int ?= 0,
    var name: String ?= "",
    var desc: String ?= "",
    var color: Color ?= Color.White
)
