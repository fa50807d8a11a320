package com.torvetra.ms.pages.user

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.torvetra.ms.R
import com.torvetra.ms.components.habit.HabitReportWeekOneForUser
import com.torvetra.ms.components.utils.TitleBar
import com.torvetra.ms.entity.ad.BannerAdView
import com.torvetra.ms.entity.util.DateEntity
import com.torvetra.ms.entity.util.EventBus
import com.torvetra.ms.entity.util.TokenManager
import com.torvetra.ms.infrastructure.ad.AdModel
import com.torvetra.ms.infrastructure.habit.HabitReportListOne
import com.torvetra.ms.infrastructure.habit.HabitReportModel
import com.torvetra.ms.infrastructure.user.UserEntity
import java.time.LocalDate

@Composable
fun User(modifier: Modifier = Modifier) {
    // The starting value is UserEntity.instance; later updates come only through the refresh
    // event.
    val user = remember { mutableStateOf(UserEntity.instance)}
    val navController = LocalNavController.current
    val interactionSource = remember { MutableInteractionSource() }

    LaunchedEffect(Unit) {
        // Subscribes once for the life of this composition, under the name "User", and updates the
        // shared state that the child sections read.
        EventBus.subscribe("event_user_info_refresh", "User") {
            // Publishes a copy rather than the same instance, so the state sees a new value and
            // recomposes even when the fields of the shared UserEntity.instance were changed in
            // place.
            user.value = UserEntity.instance.copy()
        }
    }

    // Swallows taps on the page background without a ripple
    Column(
        modifier
            .fillMaxHeight()
            .background(Color(0xFFF6F3EE))
            .clickable(interactionSource = interactionSource,
                indication = null){}) {
        Column {
            TitleBar(rightImage = R.drawable.bell, rightImageSize = 18.dp,
                titleImg = R.drawable.titlebar_mine,rightImage2 = R.drawable.setup_yellow,
                rightImage2Size = 18.dp, rightClick = {
                    if (TokenManager.checkTokenAndPop()) {
                        navController?.navigate("systemMessage")
                    }
                }, rightClick2 = {
                    if (TokenManager.checkTokenAndPop()) {
                        navController?.navigate("setting")
                    }
                })

            Column(Modifier.padding(horizontal = 22.dp)) {
                UserInfo(Modifier.padding(top = 31.dp), user = user)
                // The banner is shown only to non-VIP users and goes away once isVip turns true
                // after a refresh.
                if (!user.value.isVip()) {
                    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                        Image(painter = painterResource(R.drawable.user_vip_banner),
                            contentDescription = "", modifier = Modifier.padding(top = 4.dp).width(286.dp).clickable {
                                if (TokenManager.checkTokenAndPop()) {
                                    navController?.navigate("msVip")
                                }
                            }, contentScale = ContentScale.Fit)
                        // The negative offset draws this picture 30dp higher, so it overlaps the
                        // lower edge of the banner above it.
                        Image(painter = painterResource(R.drawable.user_vip_lian), contentDescription = "", modifier = Modifier.offset(y = (-30).dp).width(104.dp), contentScale = ContentScale.Fit)
                    }
                }

                UserHabitReport(Modifier.padding(top = 12.dp), user = user)
                UserHabitScene(Modifier.padding(top = 12.dp), user = user)
                UserHabitNotify(Modifier.padding(top = 12.dp), user = user)
                UserHabitLibrary(Modifier.padding(top = 12.dp), user = user)
                UserFocus(Modifier.padding(top = 12.dp), user = user)
                UserPointsShopping(Modifier.padding(top = 12.dp), user = user)
                UserFeedback(Modifier.padding(top = 12.dp), user = user)
                Ad()

            }
        }
    }
}

@Composable
fun Ad(modifier: Modifier = Modifier) {
    var isCanLoadAd by remember { mutableStateOf(false) }
    var isShow by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        // The close event only clears the white background; isCanLoadAd stays true and the ad view
        // stays composed.
        EventBus.subscribe("event_ad_user_bottom_close", "Ad") {
            isShow = false
        }
        val ad = AdModel()
        // A null result or show != true leaves isCanLoadAd false, so no box and no ad view is
        // composed.
        ad.isShow {
            if (it?.show == true) {
                isCanLoadAd = true
            }
        }
    }
    if (isCanLoadAd) {
        Box(modifier.padding(top = 12.dp).clip(RoundedCornerShape(12.dp)).fillMaxWidth()
            .height(110.dp)
            .background(if (isShow) Color.White else Color.Transparent),
            contentAlignment = Alignment.Center) {
            // This callback sets isShow, so the box stays transparent until the banner calls back.
            BannerAdView {
                isShow = true
            }
        }
    }
}

@Composable
fun UserInfo(modifier: Modifier = Modifier, user: State<UserEntity>) {
    val navController = LocalNavController.current
    Box(
        modifier
            .clip(RoundedCornerShape(12.dp))
            .fillMaxWidth()
            .height(70.dp)
            .background(Color.White)
            .clickable {
                if (TokenManager.checkTokenAndPop()) {
                    navController?.navigate("userInfo")
                }
            }, contentAlignment = Alignment.Center) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Spacer(Modifier.width(15.dp))
            Box(contentAlignment = Alignment.Center) {
                // The 4dp top padding pushes the avatar down inside the shared box, so the crown
                // drawn over it sits on its upper edge.
                Box(Modifier.padding(top = 4.dp).size(38.dp), contentAlignment = Alignment.TopStart) {
                    AsyncImage(
                        user.value.formatAvatar(), "", contentScale = ContentScale.Crop, modifier = Modifier
                            .fillMaxSize()
                            .clip(RoundedCornerShape(19.dp))
                    )
                }
                if (user.value.isVip()) {
                    Image(
                        painterResource(R.drawable.user_crown), "", contentScale = ContentScale.Crop, modifier = Modifier
                            .height(45.dp)
                            .width(36.dp),
                    )
                }
            }

            Spacer(Modifier.width(13.dp))
            Column {
                Column {
                    // A 9dp-wide box takes the 19dp logo, so the logo overflows to the right; the
                    // empty box is still there when the user is not a VIP.
                    Box(Modifier.width(9.dp), contentAlignment = Alignment.TopStart) {
                        if (user.value.isVip()) {
                            Image(
                                painterResource(R.drawable.vip_logo), "", contentScale = ContentScale.Fit, modifier = Modifier
                                    .width(19.dp),
                            )
                        }
                    }
                    Text(
                        text = user.value.formatName(),
                        color = Color(0xFF444444),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 14.sp,
                    )
                    Text(
                        text = "等级：Lv" + user.value.formatLevel(),
                        color = Color(0xFF444444),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.W400,
                        lineHeight = 10.sp,
                    )
                }

            }
            // The weighted spacer pushes the arrow to the right edge of the card.
            Spacer(Modifier.weight(1f))
            Image(
                painterResource(R.drawable.to_right), "", contentScale = ContentScale.Fit, modifier = Modifier
                    .height(10.dp)
            )
            Spacer(Modifier.width(14.dp))
        }
    }
}

@Composable
fun UserHabitReport(modifier: Modifier = Modifier, user: State<UserEntity>) {
    val navController = LocalNavController.current
    // The week is fixed when the composable first enters; it does not roll over to a new week
    // while the page stays composed.
    val start = remember { mutableStateOf(DateEntity.getStartOfWeek(LocalDate.now())) }
    val habitReport = remember {mutableStateOf<MutableList<HabitReportListOne>>(mutableListOf())}
    // Created again on every recomposition, but the refresh closure keeps the instance from the
    // first composition.
    val habitReportModel = HabitReportModel()

    LaunchedEffect(Unit) {
        fun refreshData() {
            // Clears the list before the request, so the old week's rows disappear at once and
            // stay hidden if the callback gets null.
            habitReport.value = mutableListOf()
            val start_at = DateEntity.yyyymmdd(start.value)
            // The end is the start plus one week, so the range covers seven days from the start of
            // the week.
            val end_at = DateEntity.yyyymmdd(start.value.plusWeeks(1))
            habitReportModel.reportList(start_at, end_at) {
                if (it != null) {
                    // Only the first two habits are shown here
                    habitReport.value = it.habit_report_list_data.toMutableList().take(2).toMutableList()
                }
            }
        }
        // Loads once on entry; later loads come only from the events subscribed below.
        refreshData()

        // The refresh runs on any of these three events, so a change of habits, a login or a
        // clock-in all reload the report for the same week.
        EventBus.subscribe("event_habits_change", "UserHabitReport") {
            refreshData()
        }
        EventBus.subscribe("event_login_success", "UserHabitReport") {
            refreshData()
        }
        EventBus.subscribe("event_habit_clock_change", "UserHabitReport") {
            refreshData()
        }
    }
    Box(
        modifier
            .clip(RoundedCornerShape(12.dp))
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .background(Color.White)
            .clickable {
                // Every entry on this page is checked with checkTokenAndPop first; when it returns
                // false, nothing else happens on the tap.
                if (TokenManager.checkTokenAndPop()) {
                    // A logged-in user who is not a VIP gets the VIP pop-up instead of the report
                    // page, and the return stops the navigation.
                    if (!user.value.isVip()) {
                        user.value.showVipPop()
                        return@clickable
                    }
                    navController?.navigate("habitReport")
                }
            }) {
        Column(Modifier.padding(top = 13.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Spacer(Modifier.width(15.dp))
                Image(painterResource(R.drawable.user_habit_report), "", contentScale = ContentScale.Fit, modifier = Modifier
                    .height(14.dp))
                Spacer(Modifier.width(7.dp))
                Text(
                    text = "习惯统计",
                    color = Color(0xFF74594B),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                )
                Spacer(Modifier.weight(1f))
                Image(
                    painterResource(R.drawable.to_right), "", contentScale = ContentScale.Fit, modifier = Modifier
                        .height(10.dp)
                )
                Spacer(Modifier.width(14.dp))
            }
            if (habitReport.value.count() > 0) {
                Column(Modifier.padding(top = 14.dp)) {
                    for (report in habitReport.value) {
                        // Each row gets the week start, so the rows line up with the range that
                        // was requested.
                        HabitReportWeekOneForUser(h = report, start = start.value)
                        Spacer(Modifier.height(10.dp))
                    }
                    Spacer(Modifier.height(4.dp))
                }
            }

        }
    }
}

@Composable
fun UserHabitScene(modifier: Modifier = Modifier, user: State<UserEntity>) {
    val navController = LocalNavController.current
    Box(
        modifier
            .clip(RoundedCornerShape(12.dp))
            .fillMaxWidth()
            .height(48.dp)
            .background(Color.White)
            .clickable {
                if (TokenManager.checkTokenAndPop()) {
                    navController?.navigate("habitScene")
                }
            }, contentAlignment = Alignment.Center) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Spacer(Modifier.width(15.dp))
            Image(painterResource(R.drawable.user_habit_scene), "", contentScale = ContentScale.Fit, modifier = Modifier
                .height(16.dp))
            Spacer(Modifier.width(7.dp))
            Text(
                text = "习惯情景",
                color = Color(0xFF74594B),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
            )
            Spacer(Modifier.weight(1f))
            Image(
                painterResource(R.drawable.to_right), "", contentScale = ContentScale.Fit, modifier = Modifier
                    .height(10.dp)
            )
            Spacer(Modifier.width(14.dp))
        }
    }
}
@Composable

fun UserHabitNotify(modifier: Modifier = Modifier, user: State<UserEntity>) {
    val navController = LocalNavController.current
    Box(
        modifier
            .clip(RoundedCornerShape(12.dp))
            .fillMaxWidth()
            .height(48.dp)
            .background(Color.White)
            .clickable {
                if (TokenManager.checkTokenAndPop()) {
                    navController?.navigate("habitRemind")
                }
            }, contentAlignment = Alignment.Center) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Spacer(Modifier.width(15.dp))
            Image(painterResource(R.drawable.user_habit_notify), "", contentScale = ContentScale.Fit, modifier = Modifier
                .height(16.dp))
            Spacer(Modifier.width(7.dp))
            Text(
                text = "习惯提醒",
                color = Color(0xFF74594B),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
            )
            Spacer(Modifier.weight(1f))
            Image(
                painterResource(R.drawable.to_right), "", contentScale = ContentScale.Fit, modifier = Modifier
                    .height(10.dp)
            )
            Spacer(Modifier.width(14.dp))
        }
    }
}

@Composable
fun UserHabitLibrary(modifier: Modifier = Modifier, user: State<UserEntity>) {
    val navController = LocalNavController.current
    Box(
        modifier
            .clip(RoundedCornerShape(12.dp))
            .fillMaxWidth()
            .height(48.dp)
            .background(Color.White)
            .clickable {
                if (TokenManager.checkTokenAndPop()) {
                    navController?.navigate("habitLibrary")
                }
            }, contentAlignment = Alignment.Center) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Spacer(Modifier.width(15.dp))
            Image(painterResource(R.drawable.user_habit_library), "", contentScale = ContentScale.Fit, modifier = Modifier
                .height(16.dp))
            Spacer(Modifier.width(7.dp))
            Text(
                text = "习惯库",
                color = Color(0xFF74594B),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
            )
            Spacer(Modifier.weight(1f))
            Image(
                painterResource(R.drawable.to_right), "", contentScale = ContentScale.Fit, modifier = Modifier
                    .height(10.dp)
            )
            Spacer(Modifier.width(14.dp))
        }
    }
}

@Composable
fun UserFeedback(modifier: Modifier = Modifier, user: State<UserEntity>) {
    val navController = LocalNavController.current
    Box(
        modifier
            .clip(RoundedCornerShape(12.dp))
            .fillMaxWidth()
            .height(48.dp)
            .background(Color.White)
            .clickable {
                if (TokenManager.checkTokenAndPop()) {
                    // The route string "feeBack" must match the name registered in the nav graph
                    // exactly.
                    navController?.navigate("feeBack")
                }
            }, contentAlignment = Alignment.Center) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Spacer(Modifier.width(15.dp))
            // FillHeight scales this icon by its 18dp height, unlike the Fit icons in the other
            // rows.
            Image(painterResource(R.drawable.user_feedback), "", contentScale = ContentScale.FillHeight, modifier = Modifier
                .height(18.dp))
            Spacer(Modifier.width(7.dp))
            Text(
                text = "反馈与建议",
                color = Color(0xFF74594B),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
            )
            Spacer(Modifier.weight(1f))
            Image(
                painterResource(R.drawable.to_right), "", contentScale = ContentScale.Fit, modifier = Modifier
                    .height(10.dp)
            )
            Spacer(Modifier.width(14.dp))
        }
    }
}

@Composable
fun UserFocus(modifier: Modifier = Modifier, user: State<UserEntity>) {
    val navController = LocalNavController.current
    Box(
        modifier
            .clip(RoundedCornerShape(12.dp))
            .fillMaxWidth()
            .height(48.dp)
            .background(Color.White)
            .clickable {
                if (TokenManager.checkTokenAndPop()) {
                    navController?.navigate("focusSelect")
                }
            }, contentAlignment = Alignment.Center) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Spacer(Modifier.width(15.dp))
            Image(painterResource(R.drawable.user_zhuanzhu), "", contentScale = ContentScale.FillHeight, modifier = Modifier
                .height(15.dp))
            Spacer(Modifier.width(7.dp))
            Text(
                text = "专注",
                color = Color(0xFF74594B),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
            )
            Spacer(Modifier.weight(1f))
            Image(
                painterResource(R.drawable.to_right), "", contentScale = ContentScale.Fit, modifier = Modifier
                    .height(10.dp)
            )
            Spacer(Modifier.width(14.dp))
        }
    }
}
@Composable
fun UserPointsShopping(modifier: Modifier = Modifier, user: State<UserEntity>) {
    val navController = LocalNavController.current
    Box(
        modifier
            .clip(RoundedCornerShape(12.dp))
            .fillMaxWidth()
            .height(48.dp)
            .background(Color.White)
            .clickable {
                if (TokenManager.checkTokenAndPop()) {
                    navController?.navigate("pointsShopping")
                }
            }, contentAlignment = Alignment.Center) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Spacer(Modifier.width(15.dp))
            Image(painterResource(R.drawable.user_jifen), "", contentScale = ContentScale.FillHeight, modifier = Modifier
                .height(15.dp))
            Spacer(Modifier.width(7.dp))
            Text(
                text = "许愿值商城",
                color = Color(0xFF74594B),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
            )
            Spacer(Modifier.weight(1f))
            Image(
                painterResource(R.drawable.to_right), "", contentScale = ContentScale.Fit, modifier = Modifier
                    .height(10.dp)
            )
            Spacer(Modifier.width(14.dp))
        }
    }
}
