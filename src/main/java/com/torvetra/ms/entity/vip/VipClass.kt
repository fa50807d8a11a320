package com.torvetra.ms.entity.vip

/**
 * Static table of plan features; each row gives a title and the value shown for the regular and
 * the senior tier.
 */
object VipClass {

    /**
     * Tier values are free text, not booleans: besides "true"/"false" a cell may hold a label such
     * as "固定推送" or "10次/月".
     */
    val vipFuncList: List<VipFunctionClass> = listOf(
        VipFunctionClass("完整梦想档案", "true", "true"),
        VipFunctionClass("梦想显化定制", "true", "true"),
        VipFunctionClass("美梦成真推送", "固定推送", "true"),
        VipFunctionClass("理想名片定制", "true", "true"),
        VipFunctionClass("无限添加习惯", "true", "true"),
        VipFunctionClass("专注音乐", "false", "true"),
        VipFunctionClass("习惯统计分析", "true", "true"),
        VipFunctionClass("专注情况统计", "true", "true"),
        VipFunctionClass("AI专属定制显化", "false", "10次/月")
    )
}
