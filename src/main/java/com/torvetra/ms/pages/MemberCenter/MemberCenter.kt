package com.torvetra.ms.pages.MemberCenter

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.torvetra.ms.R
import com.torvetra.ms.components.utils.ButtonUtil
import com.torvetra.ms.components.utils.TitleBar
import com.torvetra.ms.entity.pay.PayEntity
import com.torvetra.ms.entity.shareparam.ShareParamEntity
import com.torvetra.ms.entity.util.DateEntity
import com.torvetra.ms.entity.util.EventBus
import com.torvetra.ms.entity.util.ToastUtil
import com.torvetra.ms.entity.util.TokenManager
import com.torvetra.ms.entity.vip.VipClass
import com.torvetra.ms.infrastructure.ali.pay.OrderCreateReq
import com.torvetra.ms.infrastructure.ali.pay.OrderModel
import com.torvetra.ms.infrastructure.user.UserEntity
import com.torvetra.ms.pages.user.LocalNavController
import com.torvetra.ms.pages.vip.VipListFun
import java.time.LocalDateTime

// One picture per row of VipClass.vipFuncList, in the same order.
private val vipFunImgs = listOf(
    R.drawable.msvip_fun1, R.drawable.msvip_fun2, R.drawable.msvip_fun3,
    R.drawable.msvip_fun4, R.drawable.msvip_fun5, R.drawable.msvip_fun6,
    R.drawable.msvip_fun7, R.drawable.msvip_fun8, R.drawable.msvip_fun9,
)

/**
 * 会员中心：the membership goods from goodList (Light, Pro and Ultra, monthly or yearly), the
 * privileges of the chosen tier, and 立即开通, which creates the order and opens the pay centre.
 */
@Composable
fun MemberCenter(modifier: Modifier = Modifier) {
    // This may be null. buy then sets the pay data but does not navigate.
    val navController = LocalNavController.current
    // remember keeps one OrderModel while the screen stays in composition.
    val orderModel = remember { OrderModel() }
    val goods = remember { mutableStateOf(listOf<MemberGoods>()) }
    // This is an index into goods. While goods is empty, good below is null and no buy button
    // shows.
    val selected = remember { mutableStateOf(0) }
    val user = remember { mutableStateOf(UserEntity.instance) }
    // This runs once per entry. The "MemberCenter" key makes a re-subscribe replace the old
    // handler.
    LaunchedEffect(Unit) {
        orderModel.goodList {
            // A missing list shows no cards. Each good gets its tier colour and backgrounds before
            // display.
            goods.value = (it.data?.list ?: listOf()).map { g -> memberGoodsStyle(g) }
        }
        EventBus.subscribe("event_user_info_refresh", "MemberCenter") {
            user.value = UserEntity.instance.copy()
        }
    }
    // getOrNull keeps an index past the end from throwing.
    val good = goods.value.getOrNull(selected.value)
    Column(
        modifier = modifier
            .fillMaxHeight()
            .background(Color(0xFFF6F3EE))
    ) {
        TitleBar(titleImg = R.drawable.titlebar_vip)
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 21.dp)
        ) {
            Box(modifier = Modifier.padding(top = 20.dp), contentAlignment = Alignment.CenterStart) {
                Image(
                    painter = painterResource(R.drawable.msvip_banner),
                    contentDescription = "",
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth
                )
                Column(modifier = Modifier.padding(start = 20.dp)) {
                    Image(
                        painter = painterResource(R.drawable.msvip_banner_title),
                        contentDescription = "",
                        modifier = Modifier.width(150.dp),
                        contentScale = ContentScale.Fit
                    )
                    Text(
                        text = if (user.value.isVip()) "会员有效期至 ${user.value.formatVipTime()}" else "开通会员尊享梦神高级特权！",
                        modifier = Modifier.padding(top = 6.dp),
                        color = Color(0xFF787878),
                        fontSize = 12.sp,
                    )
                }
            }

            Row(
                modifier = Modifier
                    .padding(top = 20.dp)
                    .horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                goods.value.forEachIndexed { i, g ->
                    MemberCenterGoodsOne(g, selected.value == i) { selected.value = i }
                }
            }

            if (good != null) {
                MemberCenterVipFun(good)
                Row(modifier = Modifier.padding(top = 30.dp, bottom = 40.dp)) {
                    Spacer(modifier = Modifier.weight(1f))
                    // The button shows the first-time price, which is also the amount buy sends.
                    ButtonUtil(text = "立即开通 ¥${priceYuan(good.priceFirst)}", width = 220.dp, height = 44.dp) {
                        buy(good, orderModel, navController)
                    }
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}

/**
 * A card on the selected or the plain background of its tier: name, the first-time price per
 * cycle, the regular price struck through when it is higher, and the price per day.
 */
@Composable
fun MemberCenterGoodsOne(goods: MemberGoods, selected: Boolean, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .width(112.dp)
            .height(150.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White)
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) { onClick() },
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(if (selected) goods.selectBg else goods.unSelectBg),
            contentDescription = "",
            modifier = Modifier.fillMaxWidth().height(150.dp),
            contentScale = ContentScale.FillBounds
        )
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(goods.name, color = goods.color, fontSize = 12.sp, fontWeight = FontWeight.Medium)
            Row(modifier = Modifier.padding(top = 8.dp), verticalAlignment = Alignment.Bottom) {
                Text("¥", color = Color(0xFF3A3A3A), fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
                Text(priceYuan(goods.priceFirst), color = Color(0xFF3A3A3A), fontSize = 24.sp, fontWeight = FontWeight.SemiBold)
                Text(goods.getCycleStr(), color = Color(0xFF787878), fontSize = 10.sp)
            }
            // The regular price is shown struck through only when the first-time price is lower.
            if (goods.priceFirst < goods.price) {
                Text(
                    "¥${priceYuan(goods.price)}",
                    color = Color(0xFFA7A5A2),
                    fontSize = 10.sp,
                    textDecoration = TextDecoration.LineThrough
                )
            }
            // priceFirst / 100 is integer division, so 1990 fen passes 19. Cycle 0 counts as 30
            // days and any other cycle as 365.
            Text(
                "约${goods.getEveryDay(goods.priceFirst / 100, if (goods.cycle == 0) 30 else 365)}元/天",
                modifier = Modifier.padding(top = 6.dp),
                color = goods.color,
                fontSize = 10.sp
            )
        }
    }
}

/**
 * The privileges of the chosen good's tier, from VipClass.vipFuncList: Light has the member
 * column, Pro and Ultra the senior one. A privilege the tier lacks is greyed.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun MemberCenterVipFun(goods: MemberGoods) {
    // Pro and Ultra share the senior column, and only Light reads the member column.
    val senior = membershipType(goods) != MembershipType.Light
    // vipFunImgs[i] throws if vipFuncList has more than nine rows.
    val funList = VipClass.vipFuncList.mapIndexed { i, f ->
        val value = if (senior) f.seniorVip else f.vip
        VipListFun(
            id = i + 1,
            img = vipFunImgs[i],
            name = f.title,
            desc = when (value) {
                "true" -> "尊享"
                "false" -> "不含"
                else -> value
            },
            color = if (value == "false") Color(0xFFC3C3C3) else goods.color
        )
    }
    Column(
        modifier = Modifier
            .padding(top = 20.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White)
            .padding(vertical = 16.dp)
    ) {
        Text(
            text = goods.desc,
            modifier = Modifier.padding(start = 20.dp),
            color = Color(0xFF444444),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
        // Three 96 dp columns per row. Any remaining items wrap to the next row.
        FlowRow(
            modifier = Modifier.padding(top = 10.dp).fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            maxItemsInEachRow = 3
        ) {
            for (f in funList) {
                Column(
                    modifier = Modifier.width(96.dp).padding(vertical = 8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(f.img ?: R.drawable.msvip_fun1),
                        contentDescription = "",
                        modifier = Modifier.width(36.dp).height(36.dp),
                        contentScale = ContentScale.Fit
                    )
                    Text(
                        f.name ?: "",
                        modifier = Modifier.padding(top = 4.dp),
                        color = Color(0xFF444444),
                        fontSize = 10.sp,
                        textAlign = TextAlign.Center
                    )
                    Text(f.desc ?: "", color = f.color ?: Color.Gray, fontSize = 10.sp)
                }
            }
        }
    }
}

/**
 * Creates the order for the good, hands it to the pay centre through ShareParamEntity.toPayCenter
 * and opens it. Amounts are in fen; the pay centre shows yuan.
 */
private fun buy(goods: MemberGoods, orderModel: OrderModel, navController: NavHostController?) {
    // Without a token, the login page opens and no order is created.
    if (!TokenManager.checkTokenAndPop()) {
        return
    }
    orderModel.orderCreate(
        OrderCreateReq(genre = goods.genre, amount = goods.priceFirst, userId = UserEntity.instance.id)
    ) {
        val info = it.data
        // The order is used only with code 200 and non-null data. Anything else shows the server
        // message.
        if (it.code == 200 && info != null) {
            ShareParamEntity.toPayCenter = PayEntity(
                orderNo = info.order_no,
                create_at = DateEntity.parseLocalDateTime(info.created_at, "yyyy-MM-dd HH:mm:ss") ?: LocalDateTime.now(),
                payFee = priceYuan(info.amount.toIntOrNull() ?: goods.priceFirst),
                goodName = goods.name
            )
            navController?.navigate("payCenter")
        } else {
            // A missing message shows "网络错误".
            ToastUtil.Toast(it.msg ?: "网络错误")
        }
    }
}

// The tier is named in the good's name, e.g. "Pro年度会员"; a name with none is Light.
private fun membershipType(goods: MemberGoods): MembershipType {
    // entries are in declaration order, so a name that contains two tier names takes the one
    // declared later.
    return MembershipType.entries.lastOrNull { goods.name.contains(it.name) } ?: MembershipType.Light
}

// Colour and card backgrounds of the good's tier.
private fun memberGoodsStyle(goods: MemberGoods): MemberGoods {
    // This mutates the given good and returns the same object.
    when (membershipType(goods)) {
        MembershipType.Light -> {
            goods.color = Color(0xFF5A50C2)
            goods.unSelectBg = R.drawable.vip_light
            goods.selectBg = R.drawable.vip_light_select
        }
        MembershipType.Pro -> {
            goods.color = Color(0xFFC08A2E)
            goods.unSelectBg = R.drawable.vip_pro
            goods.selectBg = R.drawable.vip_pro_select
        }
        MembershipType.Ultra -> {
            goods.color = Color(0xFFD9577A)
            goods.unSelectBg = R.drawable.vip_ultra
            goods.selectBg = R.drawable.vip_ultra_select
        }
    }
    return goods
}

// Fen to yuan: 2800 gives "28", 1990 gives "19.90".
private fun priceYuan(fen: Int): String {
    return if (fen % 100 == 0) "${fen / 100}" else String.format("%.2f", fen / 100.0)
}
