package com.torvetra.ms.infrastructure.user

import com.torvetra.ms.DialogConfig
import com.torvetra.ms.DialogManager
import com.torvetra.ms.components.user.VipPop
import com.torvetra.ms.entity.util.DateEntity
import com.torvetra.ms.entity.util.TokenManager
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

data class UserEntity(   // User所有字段都是var
    var id: Int? = 0,
    var avatar: String? = "",
    var phone: String? = "",
    var name: String? = "",
    var born_at: String = "",
    var rays_of_light: Int = 0,
    var member_time: Long = 0,
    var vip: Boolean? = false,
    var vip_level: Int? = 0,
) {
    companion object {   //companion object {} 是 Kotlin 中的伴生对象，用于定义与类相关的静态成员
        /**
         * Shared mutable user that every caller reads and writes.
         */
        var instance: UserEntity = UserEntity()
    }

    fun showVipPop(desc:String="开通会员尊享梦神高级特权！") {
        DialogManager.showDialog(DialogConfig(content = {
            VipPop(desc = desc)
        }))
    }

    fun showSeniorVipPop(desc:String="Pro和Ultra会员可定制推送时间哦～") {
        DialogManager.showDialog(DialogConfig(content = {
            VipPop(desc = desc)
        }))
    }

    /**
     * One level per 20 points, truncated; e.g. 45 gives level 2. Matches formatLevel.
     */
    fun getLevel(): Int {
        if (rays_of_light == 0) {
            return 0
        }
        return rays_of_light / 20
    }

    /**
     * Fraction toward the next level, from 0 up to 0.95; e.g. 45 gives 5/20 = 0.25.
     */
    fun getNextLevelProgress(): Float {
        if (rays_of_light == 0) {
            return 0F
        }
        return (rays_of_light % 20) / 20f
    }

    /**
     * Splits points into gold (500 each), silver (100) and copper (20); e.g. 745 gives gold 1,
     * silver 2, copper 6, and any remainder under 20 is dropped.
     */
    fun getLevelCopperSilverGold(): List<Int> {
        if (rays_of_light == 0) {
            return listOf(0, 0, 0)
        }
        val gold = rays_of_light / 500
        val goldRemainder = rays_of_light - (gold * 500)
        val silver = goldRemainder / 100
        val silverRemainder = rays_of_light - (gold * 500) - (silver * 100)
        val copper = silverRemainder / 20
        return listOf(gold, silver, copper)
    }

    //--------------formatxxx 方法--------------
    fun formatBirthday(): String {
        if (born_at == "" || born_at == "0001-01-01") {
            return "未填写"
        }
        return born_at
    }

    /**
     * Without a valid token the default image is shown even when an avatar is set; empty or null
     * avatars also fall back.
     */
    fun formatAvatar(): String {
        if (!TokenManager.checkToken()) {
            return "https://cdn.example/avatar/img2.png"
        }
        if (avatar == "") {
            return "https://cdn.example/avatar/img2.png"
        }
        return avatar ?: "https://cdn.example/avatar/img2.png"
    }

    /**
     * member_time is epoch seconds read in the device time zone; an expiry earlier than now shows
     * "已过期", otherwise a dotted date.
     */
    fun formatVipTime(): String {
        val memberExpireTime =
            LocalDateTime.ofInstant(Instant.ofEpochSecond(member_time), ZoneId.systemDefault())
        return if (memberExpireTime.isBefore(LocalDateTime.now())) "已过期" else
            DateEntity.yyyymmddDot(memberExpireTime.toLocalDate())
    }

    fun formatName(): String {
        if (!TokenManager.checkToken()) {
            return "未登录"
        }
        return name ?: "星宝"
    }

    fun formatLevel(): Int {
        return rays_of_light / 20
    }

    fun isVip(): Boolean {
        return vip ?: false
    }

    fun isSeniorVip(): Boolean {
        // A null vip_level counts as not senior; level 2 and above qualify.
        return (vip_level ?: return false) >= 2
    }
}
