package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry

/**
 * Holds the cached composable lambdas used as the content of the navigation routes.
 */
@Suppress("ktlint:standard:property-naming", "UNCHECKED_CAST")
internal object RouteContents {
  /**
   * Each property pairs a fixed integer key with one singleton screen object, so the same lambda
   * instance is reused on every navigation instead of being built again. The first argument to
   * composableLambdaInstance is the key Compose uses to identify the lambda's group. Every key in
   * this object differs from the others, and a new entry needs a key no other entry uses. The
   * second argument, false, marks the lambda as untracked, so changing it gives no recomposition
   * signal. The cast to Function4 matches the content signature the navigation host expects: the
   * animated scope, the back stack entry, the Composer and the changed-flags Int. Each
   * property is named after its screen, and the value it wraps after the same screen with the suffix
   * Content.
   */
  internal val basicTabBar: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(1598677611, false, basicTabBarContent) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  //习惯库
  internal val habitLibrary: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(-162891308, false, habitLibraryContent) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  //习惯页面
  internal val habitEditWindow: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(80645555, false, habitEditWindowContent) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  //习惯导入
  internal val habitLibraryWindow: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(324182418, false, habitLibraryWindowContent) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  //习惯场景页
  internal val habitScene: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(567719281, false, habitSceneContent) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  //习惯详情页
  internal val habitDetail: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(811256144, false, habitDetailContent) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  //习惯年报
  internal val habitAnnualReport: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(1054793007, false, habitAnnualReportContent) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  //习惯提醒设置
  internal val habitRemind: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(1298329870, false, habitRemindContent) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  //习惯报告
  internal val habitReport: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(1541866733, false, habitReportContent) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  //我的页面路由
  internal val memberCenter: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(1785403596, false, memberCenterContent) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  //专注选择页面
  internal val focusSelect: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(-1879008322, false, focusSelectContent) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  /**
   * Wraps the screen held in onFocusContent, OnFocus. Its key, like all the others,
   * must stay unique within this object.
   */
  internal val onFocus: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(-1635471459, false, onFocusContent) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  //专注统计
  internal val focusStatistics: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(-1391934596, false, focusStatisticsContent) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  //积分商城
  internal val pointsShopping: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(-1148397733, false, pointsShoppingContent) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  //积分记录
  internal val pointsRecord: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(-904860870, false, pointsRecordContent) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  //商品详情
  internal val pointsGoods: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(-661324007, false, pointsGoodsContent) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  //邀请好友
  internal val invited: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(-417787144, false, invitedContent) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  //邀请明星好友
  internal val invitedStar: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(-174250281, false, invitedStarContent) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  //分享任务
  internal val shareTask: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(69286582, false, shareTaskContent) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  //会员中心
  internal val payCenter: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(312823445, false, payCenterContent) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  //智星之路
  internal val userLevel: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(1375667135, false, userLevelContent) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  //个人资料
  internal val userInfo: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(1619203998, false, userInfoContent) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  //名片分享
  internal val businessCard: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(1862740861, false, businessCardContent) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  //我的反馈
  internal val feeBack: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(2106277724, false, feeBackContent) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>
  //系统消息
  internal val systemMessage: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(-1945152709, false, systemMessageContent) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>
  //关于Ms
  internal val aboutMs: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(-1701615846, false, aboutMsContent) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>
  //设置
  internal val setting: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(-1458078983, false, settingContent) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>
  //用户条款
  internal val userAgreement: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(-1214542120, false, userAgreementContent) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>
  //隐私条款
  internal val privacyAgreement: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(-971005257, false, privacyAgreementContent) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>
  //月度愿望页
  internal val manifestationManager: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(-727468394, false, manifestationManagerContent) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>
  /**
   * From here through templateProveLove the entries have no label. Each one points at a template or
   * manifestation screen, starting with MoreTemplate.
   */
  internal val moreTemplate: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(335375296, false, moreTemplateContent) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>
  /**
   * Content for TemplateAssets. Its key and object stay paired only by this declaration.
   */
  internal val templateAssets: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(578912159, false, templateAssetsContent) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>
  /**
   * Content for TemplatePassBook, held in templatePassBookContent.
   */
  internal val templatePassBook: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(822449022, false, templatePassBookContent) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>
  /**
   * Content for TemplateLottery, held in templateLotteryContent.
   */
  internal val templateLottery: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(1065985885, false, templateLotteryContent) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>
  /**
   * Content for TemplateAdmission, held in templateAdmissionContent.
   */
  internal val templateAdmission: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(1309522748, false, templateAdmissionContent) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>
  /**
   * Content for TemplateDiploma, held in templateDiplomaContent.
   */
  internal val templateDiploma: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(1553059611, false, templateDiplomaContent) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>
  /**
   * Content for TemplateFans, held in templateFansContent.
   */
  internal val templateFans: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(1796596474, false, templateFansContent) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>
  /**
   * Content for TemplateFilm, held in templateFilmContent.
   */
  internal val templateFilm: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(2040133337, false, templateFilmContent) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>
  /**
   * Content for TemplateGeneral, held in templateGeneralContent.
   */
  internal val templateGeneral: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(-2011297096, false, templateGeneralContent) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>
  /**
   * Content for TemplateHouseCertificate, held in templateHouseCertificateContent.
   */
  internal val templateHouseCertificate: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(-1767760233, false, templateHouseCertificateContent) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>
  /**
   * Content for TemplatePhysical, held in templatePhysicalContent.
   */
  internal val templatePhysical: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(-704916543, false, templatePhysicalContent) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>
  /**
   * Content for TemplateProveLove, held in templateProveLoveContent.
   */
  internal val templateProveLove: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(-461379680, false, templateProveLoveContent) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>
  //ai搜索页面
  internal val manifestationAi: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(-217842817, false, manifestationAiContent) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>
}
