package com.torvetra.ms.entity.motivate

import android.content.Context
import android.content.SharedPreferences
import com.torvetra.ms.entity.util.DateEntity
import java.time.LocalDate
import kotlin.random.Random

class MotivateEntity(context: Context) {

    private val profileMotivate = listOf(
        "向宇宙下订单，越详细的档案内容，越容易真正实现哦！",
        "描述得越清楚，显化就越精准～",
        "敢想、敢写、敢要，宇宙才能听见你的愿望！",
        "认真写下来的愿望，才最有机会变成现实～",
        "把心里的梦想都写下来，这就是实现的第一步魔法！",
        "梦想越具体越容易成真，快试试看吧～",
        "愿望清单写得越细，宇宙就越好“配送”到你手上哦～",
        "档案是你的显化蓝图，别怕写得太梦幻！",
        "写下的愿望，才算迈出了第一步哦！",
        "用心写下来的愿望，是在对世界认真许愿～",
        "写下来不是浪漫，是科学。视觉化会帮你更快实现目标！",
        "你每写一字，显化能量就多一点！",
        "写的越详细，宇宙看的越清晰～继续写吧！",
        "写得越真诚，它越快的在来路上哦！",
        "这是你理想生活的说明书，写得越清楚越好！",
        "有想法就写下来，你的未来正在等你点头！",
    )
    private val manifestationMotivate = listOf(
        "你的显化宇宙已就绪，请选择通道入口",
        "显化从这一刻开始，下一步就能看见变化～",
        "一键开启显化仪式，让愿望具象起来吧！",
        "想要的生活，先把它“看见”，就能更快实现哦！",
        "模版选好了，愿望就开始上路啦！",
        "你的显化正在加载中…准备好迎接宇宙的惊喜了吗？",
        "显化模版 = 点亮梦想的投影仪！",
        "这是显化的入口，变化也会从这里开始～",
        "你愿意拥有的生活，就从这一步开始显化～",
        "选一个模版，给你的未来一个清晰的预告～",
        "别犹豫啦！现在开始显化，你的愿望会更有“方向感”！",
        "把梦想变成现实的第一步：选显化模版！",
        "看见梦想，就是走向它的第一步！",
        "显化不是幻想，是一个“被启动”的愿望场！",
        "每一次显化启动，都是在召唤你的理想生活～",
        "显化模版会帮助你“视觉化”目标，让愿望实现得更快些吧！",
    )

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("MotivatePrefs", Context.MODE_PRIVATE)

    fun getMotivateProfile(): String {
        // The date key sets the limit to one message per calendar day per category, by local date.
        val currentDate = DateEntity.yyyymmdd(LocalDate.now())
        val lastSavedDate = sharedPreferences.getString("MotivateNotifyProfile", "") ?: ""

        // An empty string means "already shown today"; callers should treat it as "show nothing".
        if (lastSavedDate == currentDate) return ""

        // The date is written before a message is picked, so even if the caller never shows the
        // returned text, today's turn is used up. apply() writes asynchronously.
        with(sharedPreferences.edit()) {
            putString("MotivateNotifyProfile", currentDate)
            apply()
        }

        // The list is never empty, so this always returns a message; orEmpty only guards the
        // nullable type.
        return profileMotivate.randomOrNull().orEmpty()
    }

    fun getMotivateManifestation(): String {
        val currentDate = DateEntity.yyyymmdd(LocalDate.now())
        val lastSavedDate = sharedPreferences.getString("MotivateNotifyManifestation", "") ?: ""

        // This uses its own preference key, so the profile and manifestation messages each appear
        // once a day independently.
        if (lastSavedDate == currentDate) return ""

        with(sharedPreferences.edit()) {
            putString("MotivateNotifyManifestation", currentDate)
            apply()
        }

        return manifestationMotivate.randomOrNull().orEmpty()
    }
}
