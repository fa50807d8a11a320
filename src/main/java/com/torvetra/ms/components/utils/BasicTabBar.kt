package com.torvetra.ms.components.utils

import android.app.Activity
import android.content.Context
import android.util.Log

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex

import com.torvetra.ms.DialogConfig
import com.torvetra.ms.DialogManager
import com.torvetra.ms.R
import com.torvetra.ms.components.manifestation.ManifestationAcceptPop
import com.torvetra.ms.components.user.LightPop
import com.torvetra.ms.components.user.VipExpirePop
import com.torvetra.ms.entity.activite.SevenDayTaskEntity
import com.torvetra.ms.entity.jgpush.PushEntity
import com.torvetra.ms.entity.manifestation.ManifestationNotifySample
import com.torvetra.ms.entity.shareparam.ShareParamEntity
import com.torvetra.ms.entity.util.EventBus
import com.torvetra.ms.entity.util.LocalData
import com.torvetra.ms.entity.util.TokenManager
import com.torvetra.ms.entity.util.parseJson
import com.torvetra.ms.entity.vip.VipExpireNotifyEntity
import com.torvetra.ms.infrastructure.manifestation.Manifestation
import com.torvetra.ms.infrastructure.user.NotifyLight
import com.torvetra.ms.infrastructure.user.NotifyModel
import com.torvetra.ms.infrastructure.user.UserEntity
import com.torvetra.ms.infrastructure.user.UserModel
import com.torvetra.ms.infrastructure.user.VersionCheckModel
import com.torvetra.ms.pages.habit.Habit
import com.torvetra.ms.pages.habit.TodayHabit
import com.torvetra.ms.pages.user.Home
import com.torvetra.ms.pages.user.User
import com.torvetra.ms.pages.user.localNavController

import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Root screen: four pages stacked in one Box, the bottom tab bar over them, and the startup work
 * (version check, push, profile, notification polling) gated on the stored agreement.
 */
@Composable
fun BasicTabBar(modifier: Modifier = Modifier) {
    // The timer is remembered, as its thread lives on; the other objects are not, so each
    // recomposition builds new ones and only the copies captured by the first LaunchedEffect run
    // are used afterwards.
    val timer = remember { Timer() }
    val user = UserModel()
    val notifyModel = NotifyModel()
    // Polling ticks run on the Timer's own thread while fetch callbacks may run elsewhere, so the
    // one-fetch-at-a-time flag is atomic.
    val isGetNotifying = AtomicBoolean(false)
    val context = LocalContext.current
    val router = localNavController.current
    // Keyed on Unit, so this runs once per entry into composition.
    LaunchedEffect(Unit) {
        // Published so code outside composition, such as the pops' buttons and TitleBar, can
        // navigate.
        ShareParamEntity.router = router

        // The cast assumes the composable is hosted directly in an Activity context.
        val hasAgreement = LocalData.getData(context as Activity, "hasAgreement")

        // Subscribed before the agreement check so that a later login, or agreeing now, still
        // starts everything even when startup returned early.
        EventBus.subscribe("event_login_success", "BasicTabBar") {
            // initAll may run more than once (startup plus these events); startRefreshNotify keeps
            // the poller single, but the version check and user fetch repeat each time.
            initAll(context, user, timer, isGetNotifying, notifyModel)
        }
        EventBus.subscribe("event_agreement", "BasicTabBar") {
            initAll(context, user, timer, isGetNotifying, notifyModel)
        }

        // Until the agreement is stored as "yes", nothing is fetched or polled at startup.
        if (hasAgreement != "yes") {
            return@LaunchedEffect
        }

        initAll(context, user, timer, isGetNotifying, notifyModel)
    }
    // Order must match the page order below: 0 Home, 1 TodayHabit, 2 Habit, 3 User.
    val tabIcons =
        listOf(
            Tabbar(R.drawable.bar1, 43, 24),
            Tabbar(R.drawable.bar2, 26, 26),
            Tabbar(R.drawable.bar3, 22, 22),
            Tabbar(R.drawable.bar4, 17, 26)
        )
    val selectedTabIcons =
        listOf(
            Tabbar(R.drawable.bar1_select, 43, 24),
            Tabbar(R.drawable.bar2_select, 26, 26),
            Tabbar(R.drawable.bar3_select, 22, 22),
            Tabbar(R.drawable.bar4_select, 17, 26)
        )

    // Seeded from the shared index so the chosen tab survives leaving and re-entering this screen.
    var tabIndex by remember { mutableStateOf(ShareParamEntity.tabIndex) }

    // Pages are siblings in one Box, so they overlap and zIndex alone decides which one is
    // visible.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(SolidColor(Color.White))
    ) {

        // All pages stay composed; the selected one is raised above the others
        Home(Modifier
            .fillMaxSize()
            .zIndex(if (tabIndex == 0) 1f else 0f))
        // Each page stays composed and keeps its state; switching tabs only changes draw order.
        TodayHabit(Modifier
            .fillMaxSize()
            .zIndex(if (tabIndex == 1) 1f else 0f))
        Habit(Modifier
            .fillMaxSize()
            .zIndex(if (tabIndex == 2) 1f else 0f))
        User(Modifier
            .fillMaxSize()
            .zIndex(if (tabIndex == 3) 1f else 0f))

        // zIndex 1 ties with the selected page; being declared later, the bar is drawn on top of
        // it.
        Box(
            modifier = Modifier
                .shadow(8.dp, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                .align(Alignment.BottomStart)
                .zIndex(1f)
        ) {
            // 82dp tall with only the top corners rounded, so the bar sits flush with the screen
            // bottom.
            Box(
                modifier = Modifier
                    .height(82.dp)
                    .background(
                        Color.White,
                        RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
                    )
            ) {
                // Height 72dp inside an 82dp box leaves 10dp of white below the icons.
                TabRow(
                    selectedTabIndex = tabIndex,
                    modifier = Modifier.height(72.dp),
                    containerColor = Color.Transparent,
                    indicator = {},
                    divider = {}
                ) {
                    // Width and height always come from tabIcons; selected images must therefore
                    // share the unselected sizes, e.g. bar1 at 43×24dp.
                    tabIcons.forEachIndexed { index, title ->
                        Tab(selected = tabIndex == index, onClick = {
                            tabIndex = index
                            ShareParamEntity.tabIndex = tabIndex
                        }, text = {
                            Image(
                                painter = painterResource(id = (if (tabIndex == index) selectedTabIcons else tabIcons)[index].img!!),
                                contentDescription = "",
                                modifier = Modifier
                                    .padding(bottom = 7.dp)
                                    .width(tabIcons[index].w!!.dp)
                                    .height(tabIcons[index].h!!.dp),
                                contentScale = ContentScale.Crop,
                            )
                        }, selectedContentColor = Color.White
                        )
                    }
                }
            }

        }
    }
}

// Polls for notifications every 3 seconds; only one poller runs per process
private fun startRefreshNotify(
    timer: Timer,
    isGetNotifying: AtomicBoolean,
    notifyModel: NotifyModel
) {
    // The flag lives on ShareParamEntity, not on this composable, so a second initAll (login event
    // after a startup init) never schedules a second task on any Timer.
    if (ShareParamEntity.isRefreshNotifying.compareAndSet(false, true)) {
        // First run is immediate (delay 0), then every 3000ms measured from the end of each run,
        // on the Timer thread.
        timer.schedule(object : TimerTask() {
            override fun run() {
                refreshNotify(isGetNotifying, notifyModel)
            }
        }, 0L, 3000L)
    }
}

/**
 * One poll tick. It fetches at most one notification and maps its category to a pop: 1
 * manifestation, 2 light, 4 VIP expiry, 5 and 6 the seven-day challenge; any other category shows
 * nothing.
 */
private fun refreshNotify(
    isGetNotifying: AtomicBoolean,
    notifyModel: NotifyModel,
) {
    // While any dialog is up, ticks are skipped without touching the flag, so notifications queue
    // on the server instead of stacking dialogs.
    if (DialogManager.hasDialog()) {
        return
    }
    // A loaded user whose id is exactly 0 is skipped; a null id (profile not yet fetched) still
    // polls.
    if (UserEntity.instance.id != null && UserEntity.instance.id!! == 0) {
        return
    }
    // Acts as a lock around one fetch: set here, and every path below must clear it, or polling
    // stops for good while the timer keeps firing.
    if (!isGetNotifying.compareAndSet(false, true)) {
        return
    }
    // Without a valid token the flag is released before returning, otherwise the lock would stay
    // held.
    if (!TokenManager.checkToken()) {
        isGetNotifying.compareAndSet(true, false)
        return
    }
    // The lock stays held until this callback runs; if the callback never runs, later ticks all
    // return at the flag check.
    notifyModel.get { notify ->
        if (notify?.ID == 0) {
            // ID 0 shows nothing and releases early. A null notify fails this test and falls
            // through every category check to the final release.
            isGetNotifying.compareAndSet(true, false)
            return@get
        }
        // If the content fails to parse, no pop is shown and the lock is released by the final
        // clear.
        if (notify?.Category == 2) {
            val content = parseJson(notify.Content ?: "", NotifyLight::class.java)
            if (content != null) {
                // For category 2 the flag is cleared only when the pop is closed, so no other
                // fetch starts while it is open; the final clear below also runs, so this is a
                // second release, not the only one.
                DialogManager.showDialog(
                    DialogConfig {
                        LightPop(content) {
                            DialogManager.dismissDialog()
                            isGetNotifying.compareAndSet(true, false)
                        }
                    })
            }
        }

        if (notify?.Category == 1) {
            val content =
                parseJson(notify.Content ?: "", ManifestationNotifySample::class.java)
            val manifestation = Manifestation()
            // When content fails to parse, template falls back to 1 and template info to an empty
            // string, so the pop still opens.
            manifestation.template = content?.template ?: 1
            manifestation.template_info = content?.templateInfo ?: ""
            DialogManager.showDialog(DialogConfig { ManifestationAcceptPop(manifestation) })
        }

        if (notify?.Category == 4) {
            val data =
                parseJson(notify.Content ?: "", VipExpireNotifyEntity::class.java)
            // Unparseable content still opens the pop, with empty text.
            DialogManager.showDialog(DialogConfig { VipExpirePop(data?.content ?: "") })
        }

        if (notify?.Category == 5) {
            val data =
                parseJson(notify.Content ?: "", SevenDayTaskEntity::class.java)
            DialogManager.showDialog(
                DialogConfig {
                    // Categories 5 and 6 share this pop; content lacking text shows an empty one.
                    CommonPop(
                        "七天显化挑战",
                        data?.text ?: "",
                        "详情",
                        "知道了",
                        {
                            // Fifth argument is rightClick, so the right button "知道了" only closes
                            // the pop.
                            DialogManager.dismissDialog()
                        },
                        {
                            // Sixth argument is leftClick: "详情" closes the pop, then opens
                            // userLevel, or does nothing more while router is null.
                            DialogManager.dismissDialog()
                            ShareParamEntity.router?.navigate("userLevel")
                        })
                })
        }
        // Same pop and actions as category 5.
        if (notify?.Category == 6) {
            val data =
                parseJson(notify.Content ?: "", SevenDayTaskEntity::class.java)
            DialogManager.showDialog(
                DialogConfig {
                    CommonPop(
                        "七天显化挑战",
                        data?.text ?: "",
                        "详情",
                        "知道了",
                        {
                            DialogManager.dismissDialog()
                        },
                        {
                            DialogManager.dismissDialog()
                            ShareParamEntity.router?.navigate("userLevel")
                        })
                })
        }

        // Reached after every category, including unknown ones and a null notify, so the lock is
        // always released at the end of a normal fetch.
        isGetNotifying.compareAndSet(true, false)
    }

}

/**
 * Everything waits for the version check callback; with no callback, no push setup, fetch or
 * polling happens.
 */
private fun initAll(
    context: Context,
    user: UserModel,
    timer: Timer,
    isGetNotifying: AtomicBoolean,
    notifyModel: NotifyModel
) {
    val versionCheckModel = VersionCheckModel()
    versionCheckModel.check { versionCheck ->

        Log.e("r", versionCheck.toString())

        // A forced update shows a dialog that has no buttons, and the token check, push setup,
        // user fetch, polling and pay subscription below are all skipped.
        if (versionCheck?.force == true) {
            DialogManager.showDialog(DialogConfig(content = {

                Column(
                    modifier = Modifier
                        .clip(RoundedCornerShape(16.dp))
                        .background(Color.White)
                        .width(339.dp)
                        .height(220.dp),
                ) {
                    // Takes 151 of the 220dp; the 69dp below stays blank white.
                    Column(
                        modifier = Modifier
                            .width(339.dp)
                            .height(151.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally
                    ) {
                        Text("发现新版本", fontSize = 16.sp, color = Color.Black)
                        Row {
                            Image(
                                painter = painterResource(id = R.mipmap.pop_occult),
                                contentDescription = "",
                                modifier = Modifier
                                    .padding(top = 8.dp)
                                    .width(90.dp)
                                    .height(68.dp)
                            )
                        }
                        Text(
                            text = "Android发现新版本\n请前往应用市场升级",
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center,
                            color = Color.Black
                        )
                    }
                }

            }))
        } else {
            // Push setup, profile fetch and polling need a logged-in token; the pay subscription
            // below is registered either way.
            if (TokenManager.checkToken()) {

                PushEntity.init(context)

                // A null result replaces the user with a fresh UserEntity rather than keeping the
                // old one, and listeners are told either way.
                user.get { info ->
                    UserEntity.instance = info ?: UserEntity()
                    EventBus.sendEvent("event_user_info_refresh", "")
                }
                // Started right after the fetch is issued, not after it returns, so early ticks
                // may still see a null id, which polls.
                startRefreshNotify(timer, isGetNotifying, notifyModel)
            }

            // 关于刷新会员的
            EventBus.subscribe("event_pay_success", "BasicTabBar") {
                user.get { info ->
                    UserEntity.instance = info ?: UserEntity()
                    EventBus.sendEvent("event_user_info_refresh", "")
                }
            }
        }
    }
}
