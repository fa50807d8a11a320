package com.torvetra.ms.infrastructure.buryingPoint

import com.torvetra.ms.entity.util.DateEntity
import java.time.LocalDateTime

/*
 * @doc 埋点提交实体
 */
data class UserActionSubmitReq(
    var action: Int = 0, // 操作类型 必须为1-18以内数字；1登录页显示，2登录成功（登录数）， 3注册页显示， 4注册成功（注册数）， 5固定密码登录点击（固定密码登录数）， 6验证码登录点击（验证码登录数）， 7微信登录点击 （微信登录数）， 8自检体测点击（自检体测数）， 9健康小文点击（健康小问点击）， 10AI健康顾问点击（AI健康顾问），11发送消息，12重新生成，13重置AI问诊提示词（重置AI问诊），14体检报告点击（体检报告数），15体测打卡点击（体测打卡数），16会员购买（会员购买数），17智能体房间暖安点击（智能体暖安按钮），18我的AI体测助理智能体点击（AI体测助理智能体）
    var platform: Int = 1, // 平台； 0 ios 1 安卓 2 小程序
    var burying_at: String = DateEntity.yyyymmddHMS(
        LocalDateTime.now()
    ), // 行为触发时间
)
