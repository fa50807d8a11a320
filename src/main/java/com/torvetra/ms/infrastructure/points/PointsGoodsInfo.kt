package com.torvetra.ms.infrastructure.points

import com.torvetra.ms.R

data class PointsGoodsInfo(
    var category: Int = 0,
    var name: String = "",
    var points: Int = 0,
    var pic: String = "",
    var count: Int = 0
) {
    /**
     * Returns the three description lines for category 1, 2 or 3; any other category, including
     * the default 0, yields an empty list.
     */
    fun getDesc(): List<String> {
        return mapOf(
            1 to listOf(
                "1.本商品为【基础会员 3 天】",
                "2.兑换后立即生效，不支持撤销",
                "3.如当前已为基础会员，将在现有有效期基础上顺延 3 天"
            ),
            2 to listOf(
                "1.本商品为【AI 显化 1 次】",
                "2.兑换后立即生效，不支持撤销",
                "3.使用说明：在 AI 显化页面输入文字提示，即可生成一张专属显化图片"
            ),
            3 to listOf(
                "1.本商品为【免费显化模板 1 次】",
                "2.兑换后立即生效，不支持撤销",
                "3.使用说明：兑换后可在显化页面使用常规模板（非 AI 类）进行一次显化操作"
            ),
        )[category]
            ?: emptyList()
    }

    /**
     * Falls back to the template drawable when pic is empty or not one of "template", "vip" or
     * "ai".
     */
    fun getPicId(): Int {
        return mapOf(
            "template" to R.drawable.points_shopping_good_template,
            "vip" to R.drawable.points_shopping_good_vip,
            "ai" to R.drawable.points_shopping_good_ai,
        )[pic] ?: R.drawable.points_shopping_good_template
    }
}
