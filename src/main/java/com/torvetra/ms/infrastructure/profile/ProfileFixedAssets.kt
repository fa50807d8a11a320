package com.torvetra.ms.infrastructure.profile

import com.torvetra.ms.R

/**
 * One fixed-asset type as picked on a profile. id selects the entry in the companion tables, so
 * two instances with the same id share the same icon and image list no matter what their title,
 * desc or img hold. The defaults give id 1 with empty strings; an instance built with no arguments
 * therefore resolves to the first type's icon and images, not to an empty or "other" state.
 * Because this is a data class, equality and hashing cover all four fields, so two entries with
 * the same id but different desc or img are not equal. The entries in canSelect set only id and
 * title; desc and img are left empty there and are expected to be filled per profile.
 */
data class ProfileFixedAssets(
    var id: Int = 1, // 固定资产类型
    var title: String = "", //固定资产分类
    var desc: String = "", //固定资产分类描述
    var img: String = ""
) {
    /**
     * canSelect and canSelectImg are keyed by the same id, and the ids must stay in step across
     * canSelect, canSelectImg and getIcon. Adding a type means adding it to all three, or it shows
     * the fallback icon and an empty image list. The block comments above each list skip 9 and
     * stop at 13, while the lists run 1 through 16; go by the lists, not those comments. Both are
     * var, so any code can swap the whole list or map at runtime, and every instance sees the
     * change.
     */
    companion object {
        /**
         * 1:别墅
         * 2:名车
         * 3.游艇
         * 4.私人飞机
         * 5.直升机
         * 6.岛屿
         * 7.土地
         * 8.大厦
         * 10.基金
         * 11.黄金
         * 12.矿产
         * 13.庄园
         * **/
        var canSelect = listOf(
            ProfileFixedAssets(1, "别墅"),
            ProfileFixedAssets(2, "名车"),
            ProfileFixedAssets(3, "游艇"),
            ProfileFixedAssets(4, "私人飞机"),
            ProfileFixedAssets(5, "直升机"),
            ProfileFixedAssets(6, "岛屿"),
            ProfileFixedAssets(7, "土地"),
            ProfileFixedAssets(8, "大厦"),
            ProfileFixedAssets(9, "股票"),
            ProfileFixedAssets(10, "基金"),
            ProfileFixedAssets(11, "黄金"),
            ProfileFixedAssets(12, "矿产"),
            ProfileFixedAssets(13, "庄园"),
            ProfileFixedAssets(14, "名包"),
            ProfileFixedAssets(15, "名表"),
            ProfileFixedAssets(16, "其他")
        )

        /**
         * 1:别墅
         * 2:名车
         * 3.游艇
         * 4.私人飞机
         * 5.直升机
         * 6.岛屿
         * 7.土地
         * 8.大厦
         * 10.基金
         * 11.黄金
         * 12.矿产
         * 13.庄园
         * **/
        var canSelectImg: Map<Int, List<String>> = mutableMapOf(
            1 to listOf(
                "https://cdn.assets.example/FixedAssetsImg/villa/1ut.png",
                "https://cdn.assets.example/FixedAssetsImg/villa/2ut.png",
                "https://cdn.assets.example/FixedAssetsImg/villa/3ut.png",
                "https://cdn.assets.example/FixedAssetsImg/villa/4ut.png",
                "https://cdn.assets.example/FixedAssetsImg/villa/5ut.png",
                "https://cdn.assets.example/FixedAssetsImg/villa/6ut.png",
                "https://cdn.assets.example/FixedAssetsImg/villa/7ut.png"
            ),
            2 to listOf(
                "https://cdn.assets.example/FixedAssetsImg/car/1t.png",
                "https://cdn.assets.example/FixedAssetsImg/car/2t.png",
                "https://cdn.assets.example/FixedAssetsImg/car/3t.png",
                "https://cdn.assets.example/FixedAssetsImg/car/4t.png",
                "https://cdn.assets.example/FixedAssetsImg/car/5t.png",
                "https://cdn.assets.example/FixedAssetsImg/car/6t.png",
                "https://cdn.assets.example/FixedAssetsImg/car/7t.png"
            ),
            3 to listOf(
                "https://cdn.assets.example/FixedAssetsImg/yacht/1.png",
                "https://cdn.assets.example/FixedAssetsImg/yacht/2.png",
                "https://cdn.assets.example/FixedAssetsImg/yacht/3.png",
                "https://cdn.assets.example/FixedAssetsImg/yacht/4.png",
                "https://cdn.assets.example/FixedAssetsImg/yacht/5.png",
                "https://cdn.assets.example/FixedAssetsImg/yacht/6.png",
                "https://cdn.assets.example/FixedAssetsImg/yacht/7.png"
            ),
            4 to listOf(
                "https://cdn.assets.example/FixedAssetsImg/aircraft/1w.png",
                "https://cdn.assets.example/FixedAssetsImg/aircraft/2w.png",
                "https://cdn.assets.example/FixedAssetsImg/aircraft/3w.png",
                "https://cdn.assets.example/FixedAssetsImg/aircraft/4w.png",
                "https://cdn.assets.example/FixedAssetsImg/aircraft/5w.png",
                "https://cdn.assets.example/FixedAssetsImg/aircraft/6w.png",
                "https://cdn.assets.example/FixedAssetsImg/aircraft/7w.png"
            ),
            5 to listOf(
                "https://cdn.assets.example/FixedAssetsImg/helicopter/1v.png",
                "https://cdn.assets.example/FixedAssetsImg/helicopter/2v.png",
                "https://cdn.assets.example/FixedAssetsImg/helicopter/3v.png",
                "https://cdn.assets.example/FixedAssetsImg/helicopter/4v.png",
                "https://cdn.assets.example/FixedAssetsImg/helicopter/5v.png",
                "https://cdn.assets.example/FixedAssetsImg/helicopter/6v.png",
                "https://cdn.assets.example/FixedAssetsImg/helicopter/7v.png"
            ),
            6 to listOf(
                "https://cdn.assets.example/FixedAssetsImg/island/1b.png",
                "https://cdn.assets.example/FixedAssetsImg/island/2b.png",
                "https://cdn.assets.example/FixedAssetsImg/island/3b.png",
                "https://cdn.assets.example/FixedAssetsImg/island/4b.png",
                "https://cdn.assets.example/FixedAssetsImg/island/5b.png",
                "https://cdn.assets.example/FixedAssetsImg/island/6b.png",
                "https://cdn.assets.example/FixedAssetsImg/island/7b.png"
            ),
            7 to listOf(
                "https://cdn.assets.example/FixedAssetsImg/land/1z.png",
                "https://cdn.assets.example/FixedAssetsImg/land/2z.png",
                "https://cdn.assets.example/FixedAssetsImg/land/3z.png",
                "https://cdn.assets.example/FixedAssetsImg/land/4z.png",
                "https://cdn.assets.example/FixedAssetsImg/land/5z.png",
                "https://cdn.assets.example/FixedAssetsImg/land/6z.png",
                "https://cdn.assets.example/FixedAssetsImg/land/7z.png"
            ),
            8 to listOf(
                "https://cdn.assets.example/FixedAssetsImg/edifice/1n.png",
                "https://cdn.assets.example/FixedAssetsImg/edifice/2n.png",
                "https://cdn.assets.example/FixedAssetsImg/edifice/3n.png",
                "https://cdn.assets.example/FixedAssetsImg/edifice/4n.png",
                "https://cdn.assets.example/FixedAssetsImg/edifice/5n.png",
                "https://cdn.assets.example/FixedAssetsImg/edifice/6n.png",
                "https://cdn.assets.example/FixedAssetsImg/edifice/7n.png"
            ),
            9 to listOf(
                "https://cdn.assets.example/FixedAssetsImg/shares/1u.png",
                "https://cdn.assets.example/FixedAssetsImg/shares/2u.png",
                "https://cdn.assets.example/FixedAssetsImg/shares/3u.png",
                "https://cdn.assets.example/FixedAssetsImg/shares/4u.png",
                "https://cdn.assets.example/FixedAssetsImg/shares/5u.png",
                "https://cdn.assets.example/FixedAssetsImg/shares/6u.png",
                "https://cdn.assets.example/FixedAssetsImg/shares/7u.png"
            ),
            10 to listOf(
                "https://cdn.assets.example/FixedAssetsImg/fund/1n.png",
                "https://cdn.assets.example/FixedAssetsImg/fund/2n.png",
                "https://cdn.assets.example/FixedAssetsImg/fund/3n.png",
                "https://cdn.assets.example/FixedAssetsImg/fund/4n.png",
                "https://cdn.assets.example/FixedAssetsImg/fund/5n.png",
                "https://cdn.assets.example/FixedAssetsImg/fund/6n.png",
                "https://cdn.assets.example/FixedAssetsImg/fund/7n.png"
            ),
            11 to listOf(
                "https://cdn.assets.example/FixedAssetsImg/gold/1m.png",
                "https://cdn.assets.example/FixedAssetsImg/gold/2m.png",
                "https://cdn.assets.example/FixedAssetsImg/gold/3m.png",
                "https://cdn.assets.example/FixedAssetsImg/gold/4m.png",
                "https://cdn.assets.example/FixedAssetsImg/gold/5m.png",
                "https://cdn.assets.example/FixedAssetsImg/gold/6m.png",
                "https://cdn.assets.example/FixedAssetsImg/gold/7m.png"
            ),
            12 to listOf(
                "https://cdn.assets.example/FixedAssetsImg/minerals/1l.png",
                "https://cdn.assets.example/FixedAssetsImg/minerals/2l.png",
                "https://cdn.assets.example/FixedAssetsImg/minerals/3l.png",
                "https://cdn.assets.example/FixedAssetsImg/minerals/4l.png",
                "https://cdn.assets.example/FixedAssetsImg/minerals/5l.png",
                "https://cdn.assets.example/FixedAssetsImg/minerals/6l.png",
                "https://cdn.assets.example/FixedAssetsImg/minerals/7l.png"
            ),
            13 to listOf(
                "https://cdn.assets.example/FixedAssetsImg/manor/1.png",
                "https://cdn.assets.example/FixedAssetsImg/manor/2.png",
                "https://cdn.assets.example/FixedAssetsImg/manor/3.png",
                "https://cdn.assets.example/FixedAssetsImg/manor/4.png",
                "https://cdn.assets.example/FixedAssetsImg/manor/5.png",
                "https://cdn.assets.example/FixedAssetsImg/manor/6.png",
                "https://cdn.assets.example/FixedAssetsImg/manor/7.png"
            ),
            14 to listOf(
                "https://cdn.assets.example/FixedAssetsImg/mingbao/1o.png",
                "https://cdn.assets.example/FixedAssetsImg/mingbao/2o.png",
                "https://cdn.assets.example/FixedAssetsImg/mingbao/3o.png",
                "https://cdn.assets.example/FixedAssetsImg/mingbao/4o.png",
                "https://cdn.assets.example/FixedAssetsImg/mingbao/5o.png",
                "https://cdn.assets.example/FixedAssetsImg/mingbao/6o.png",
                "https://cdn.assets.example/FixedAssetsImg/mingbao/7o.png"
            ),
            15 to listOf(
                "https://cdn.assets.example/FixedAssetsImg/watch/1p.png",
                "https://cdn.assets.example/FixedAssetsImg/watch/2p.png",
                "https://cdn.assets.example/FixedAssetsImg/watch/3p.png",
                "https://cdn.assets.example/FixedAssetsImg/watch/4p.png",
                "https://cdn.assets.example/FixedAssetsImg/watch/5p.png",
                "https://cdn.assets.example/FixedAssetsImg/watch/6p.png",
                "https://cdn.assets.example/FixedAssetsImg/watch/7p.png"
            )
        )
    }

    /**
     * Looks up this instance's id in canSelectImg. Id 16 has no entry there, so it always gets an
     * empty list, as does any id outside 1..15; callers must handle an empty result rather than
     * expect at least one image. Because canSelectImg is a var, reassigning it changes what every
     * instance returns from then on.
     */
    fun getCanSelectImg() = canSelectImg[id] ?: arrayListOf()

    /**
     * Resolves the drawable for this id. Ids 1 through 16 each map to their own numbered drawable,
     * and any other id (0, negative, 17 and above) falls back to profile_assets_16, the same icon
     * as id 16, so an unknown id never fails here. The map is rebuilt on every call, so this is
     * better not called in a tight loop such as per-frame drawing.
     */
    fun getIcon(): Int = mapOf(
        1 to R.drawable.profile_assets_1,
        2 to R.drawable.profile_assets_2,
        3 to R.drawable.profile_assets_3,
        4 to R.drawable.profile_assets_4,
        5 to R.drawable.profile_assets_5,
        6 to R.drawable.profile_assets_6,
        7 to R.drawable.profile_assets_7,
        8 to R.drawable.profile_assets_8,
        9 to R.drawable.profile_assets_9,
        10 to R.drawable.profile_assets_10,
        11 to R.drawable.profile_assets_11,
        12 to R.drawable.profile_assets_12,
        13 to R.drawable.profile_assets_13,
        14 to R.drawable.profile_assets_14,
        15 to R.drawable.profile_assets_15,
        16 to R.drawable.profile_assets_16
    )[id] ?: R.drawable.profile_assets_16
}
