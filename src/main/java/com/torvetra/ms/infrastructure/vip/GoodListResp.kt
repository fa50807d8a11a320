package com.torvetra.ms.infrastructure.vip
import com.torvetra.ms.pages.MemberCenter.MemberGoods
data class GoodListResp(var code: Int? = 0, var msg: String? = "", var data: GoodListData? = GoodListData())
data class GoodListData(var list: MutableList<MemberGoods>? = mutableListOf())
