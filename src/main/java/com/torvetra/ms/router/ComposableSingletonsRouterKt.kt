package com.torvetra.ms.router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry

/**
 * Holds the cached composable lambdas used as the content of the navigation routes.
 */
@Suppress("ktlint:standard:property-naming", "UNCHECKED_CAST")
internal object ComposableSingletonsRouterKt {
  /**
   * Each property pairs a fixed integer key with one singleton screen object, so the same lambda
   * instance is reused on every navigation instead of being built again. The first argument to
   * composableLambdaInstance is the key Compose uses to identify the lambda's group. Every key in
   * this object differs from the others, and a new entry needs a key no other entry uses. The
   * second argument, false, marks the lambda as untracked, so changing it gives no recomposition
   * signal. The cast to Function4 matches the content signature the navigation host expects: the
   * animated scope, the back stack entry, the Composer and the changed-flags Int. The object
   * suffixes do not follow the property numbers. For example, lambda-2 uses Kt12 and lambda-10
   * uses Kt2. Always check the named object before moving or renaming an entry.
   */
  internal val `lambda-1`: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(1598677611, false, ComposableSingletonsRouterKt1) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  //习惯库
  internal val `lambda-2`: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(-162891308, false, ComposableSingletonsRouterKt12) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  //习惯页面
  internal val `lambda-3`: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(80645555, false, ComposableSingletonsRouterKt23) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  //习惯导入
  internal val `lambda-4`: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(324182418, false, ComposableSingletonsRouterKt34) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  //习惯场景页
  internal val `lambda-5`: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(567719281, false, ComposableSingletonsRouterKt39) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  //习惯详情页
  internal val `lambda-6`: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(811256144, false, ComposableSingletonsRouterKt40) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  //习惯年报
  internal val `lambda-7`: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(1054793007, false, ComposableSingletonsRouterKt41) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  //习惯提醒设置
  internal val `lambda-8`: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(1298329870, false, ComposableSingletonsRouterKt42) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  //习惯报告
  internal val `lambda-9`: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(1541866733, false, ComposableSingletonsRouterKt43) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  //我的页面路由
  internal val `lambda-10`: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(1785403596, false, ComposableSingletonsRouterKt2) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  //专注选择页面
  internal val `lambda-11`: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(-1879008322, false, ComposableSingletonsRouterKt3) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  /**
   * Wraps the screen held in ComposableSingletonsRouterKt4, OnFocus. Its key, like all the others,
   * must stay unique within this object.
   */
  internal val `lambda-12`: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(-1635471459, false, ComposableSingletonsRouterKt4) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  //专注统计
  internal val `lambda-13`: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(-1391934596, false, ComposableSingletonsRouterKt5) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  //积分商城
  internal val `lambda-14`: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(-1148397733, false, ComposableSingletonsRouterKt6) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  //积分记录
  internal val `lambda-15`: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(-904860870, false, ComposableSingletonsRouterKt7) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  //商品详情
  internal val `lambda-16`: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(-661324007, false, ComposableSingletonsRouterKt8) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  //邀请好友
  internal val `lambda-17`: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(-417787144, false, ComposableSingletonsRouterKt9) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  //邀请明星好友
  internal val `lambda-18`: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(-174250281, false, ComposableSingletonsRouterKt10) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  //分享任务
  internal val `lambda-19`: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(69286582, false, ComposableSingletonsRouterKt11) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  //会员中心
  internal val `lambda-20`: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(312823445, false, ComposableSingletonsRouterKt13) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  //智星之路
  internal val `lambda-21`: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(1375667135, false, ComposableSingletonsRouterKt14) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  //个人资料
  internal val `lambda-22`: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(1619203998, false, ComposableSingletonsRouterKt15) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  //名片分享
  internal val `lambda-23`: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(1862740861, false, ComposableSingletonsRouterKt16) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  //我的反馈
  internal val `lambda-24`: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(2106277724, false, ComposableSingletonsRouterKt17) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>
  //系统消息
  internal val `lambda-25`: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(-1945152709, false, ComposableSingletonsRouterKt18) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>
  //关于Ms
  internal val `lambda-26`: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(-1701615846, false, ComposableSingletonsRouterKt19) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>
  //设置
  internal val `lambda-27`: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(-1458078983, false, ComposableSingletonsRouterKt20) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>
  //用户条款
  internal val `lambda-28`: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(-1214542120, false, ComposableSingletonsRouterKt21) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>
  //隐私条款
  internal val `lambda-29`: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(-971005257, false, ComposableSingletonsRouterKt22) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>
  //月度愿望页
  internal val `lambda-30`: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(-727468394, false, ComposableSingletonsRouterKt24) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>
  /**
   * From here through lambda-42 the entries have no label. Each one points at a template or
   * manifestation screen, starting with MoreTemplate.
   */
  internal val `lambda-31`: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(335375296, false, ComposableSingletonsRouterKt25) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>
  /**
   * Content for TemplateAssets. Its key and object stay paired only by this declaration.
   */
  internal val `lambda-32`: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(578912159, false, ComposableSingletonsRouterKt26) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>
  /**
   * Content for TemplatePassBook, held in object Kt27.
   */
  internal val `lambda-33`: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(822449022, false, ComposableSingletonsRouterKt27) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>
  /**
   * Content for TemplateLottery, held in object Kt28.
   */
  internal val `lambda-34`: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(1065985885, false, ComposableSingletonsRouterKt28) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>
  /**
   * Content for TemplateAdmission, held in object Kt29.
   */
  internal val `lambda-35`: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(1309522748, false, ComposableSingletonsRouterKt29) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>
  /**
   * Content for TemplateDiploma, held in object Kt30.
   */
  internal val `lambda-36`: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(1553059611, false, ComposableSingletonsRouterKt30) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>
  /**
   * Content for TemplateFans, held in object Kt31.
   */
  internal val `lambda-37`: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(1796596474, false, ComposableSingletonsRouterKt31) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>
  /**
   * Content for TemplateFilm, held in object Kt32.
   */
  internal val `lambda-38`: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(2040133337, false, ComposableSingletonsRouterKt32) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>
  /**
   * Content for TemplateGeneral. This entry uses Kt33, and Kt34 is already taken by lambda-4.
   */
  internal val `lambda-39`: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(-2011297096, false, ComposableSingletonsRouterKt33) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>
  /**
   * Content for TemplateHouseCertificate. It skips Kt34 and uses object Kt35.
   */
  internal val `lambda-40`: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(-1767760233, false, ComposableSingletonsRouterKt35) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>
  /**
   * Content for TemplatePhysical, held in object Kt36.
   */
  internal val `lambda-41`: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(-704916543, false, ComposableSingletonsRouterKt36) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>
  /**
   * Content for TemplateProveLove, held in object Kt37.
   */
  internal val `lambda-42`: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(-461379680, false, ComposableSingletonsRouterKt37) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>
  //ai搜索页面
  internal val `lambda-43`: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(-217842817, false, ComposableSingletonsRouterKt38) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>
}
