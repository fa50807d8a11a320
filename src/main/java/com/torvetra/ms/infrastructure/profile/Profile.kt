package com.torvetra.ms.infrastructure.profile

data class Profile(
    var name: String = "",
    var net_assets: String = "",
    var avatar: String = "https://assets.example/avatar/img2.png",
    var title: String = "",
    var spouse: String = "",
    var address: String = "",
    var graduated_from: String = "",
    var awards: List<ProfileAwards>? = mutableListOf(),
    var fixed_assets: List<ProfileFixedAssets>? = mutableListOf(),
) {
    /**
     * Returns a new list on each call, so callers may modify it without affecting other callers.
     */
    fun getDefaultAward(): List<ProfileAwards> {
        return mutableListOf(
            ProfileAwards("奥斯卡最佳演员", ""),
            ProfileAwards("福布斯富豪榜", ""),
            ProfileAwards("诺贝尔文学奖", "")
        )
    }

    /**
     * Ids run 1 to 6 in display order; each call builds a fresh list.
     */
    fun getDefaultAssets(): List<ProfileFixedAssets> {
        return mutableListOf(
            ProfileFixedAssets(
                1,
                "别墅",
                "位于加利福尼亚州，洛杉矶市，比弗利山庄。"
            ),
            ProfileFixedAssets(
                2,
                "名车",
                "劳斯莱斯幻影、 6.7L 都会典藏版、1台。"
            ),
            ProfileFixedAssets(
                3,
                "游艇",
                "“Christina O”号、99.1米、Canadian Vickers（9000万欧元），1艘。"
            ),
            ProfileFixedAssets(
                4,
                "私人飞机",
                "湾流 G700 （造价约 1.1 亿美元）、1架。"
            ),
            ProfileFixedAssets(
                5,
                "直升机",
                "西科斯基S-92直升机、2架。"
            ),
            ProfileFixedAssets(
                6,
                "岛屿",
                "位于希腊爱奥尼亚海，奥姆福里岛。 （6000万美元）"
            )
        )
    }

    /**
     * An empty avatar falls back to the same URL used as the field default, so callers never get
     * an empty string; any non-empty value, even blank whitespace, is returned unchanged.
     */
    fun getAvatarImg(): String? {
        if (avatar == "") {
            return "https://assets.example/avatar/img2.png"
        }
        return avatar
    }
}
