package com.torvetra.ms.pages.points

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.torvetra.ms.components.utils.ButtonUtil
import com.torvetra.ms.components.utils.TitleBar
import com.torvetra.ms.entity.shareparam.ShareParamEntity
import com.torvetra.ms.entity.util.EventBus
import com.torvetra.ms.entity.util.ToastUtil
import com.torvetra.ms.infrastructure.points.PointsGoodsInfo
import com.torvetra.ms.infrastructure.points.PointsGoodsPayReq
import com.torvetra.ms.infrastructure.points.PointsModel
import com.torvetra.ms.infrastructure.user.UserEntity
import com.torvetra.ms.infrastructure.user.UserModel

/**
 * 商品详情：the goods PointsShopping handed over in ShareParamEntity.toPointsGoods, its
 * description, and the exchange for 许愿值.
 */
@Composable
fun PointsGoods(modifier: Modifier = Modifier) {
    // Read once: the shop sets the field before it navigates here.
    val goods = remember { ShareParamEntity.toPointsGoods ?: PointsGoodsInfo() }
    // A new value is assigned on each refresh so that the balance text below recomposes.
    val userEntity = remember { mutableStateOf(UserEntity.instance) }
    // Both models are remembered, so recomposition does not create new instances while a request
    // is in flight.
    val pointsModel = remember { PointsModel() }
    val userModel = remember { UserModel() }
    // Keyed on Unit, this runs once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        // The balance below follows the user refresh that an exchange triggers.
        EventBus.subscribe("event_user_info_refresh", "PointsGoods") {
            userEntity.value = UserEntity.instance.copy()
        }
    }
    Column(
        modifier = modifier
            .fillMaxHeight()
            .background(Color(0xFFF6F3EE))
    ) {
        TitleBar(title = "商品详情")
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 22.dp)
        ) {
            Spacer(modifier = Modifier.height(31.dp))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(Color.White)
            ) {
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    Image(
                        painter = painterResource(id = goods.getPicId()),
                        contentDescription = "",
                        modifier = Modifier.width(220.dp),
                    )
                }
                Box(modifier = Modifier.height(1.dp).fillMaxWidth().background(Color(0xFFF1F1F1)))
                Text(
                    text = goods.name,
                    modifier = Modifier.padding(start = 20.dp, top = 14.dp),
                    color = Color(0xFF4E4E4E),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W500,
                )
                Row(
                    modifier = Modifier.padding(start = 20.dp, top = 4.dp, bottom = 16.dp),
                    verticalAlignment = Alignment.Bottom
                ) {
                    Text(
                        text = goods.points.toString(),
                        color = Color(0xFFFFC532),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.W500,
                    )
                    Text(
                        text = "许愿值",
                        modifier = Modifier.padding(start = 3.dp, bottom = 2.dp),
                        color = Color(0xFF787878),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.W500,
                    )
                }
            }
            Column(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(Color.White)
                    .padding(horizontal = 20.dp, vertical = 16.dp)
            ) {
                Text(
                    text = "商品说明",
                    color = Color(0xFF444444),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                )
                // Each entry of getDesc() becomes its own paragraph. An empty list leaves only the
                // 商品说明 heading.
                for (line in goods.getDesc()) {
                    Text(
                        text = line,
                        modifier = Modifier.padding(top = 8.dp),
                        color = Color(0xFF787878),
                        fontSize = 12.sp,
                        lineHeight = 18.sp,
                    )
                }
            }
            Row(
                modifier = Modifier.padding(top = 30.dp, bottom = 30.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This reads the screen's state rather than UserEntity.instance, so the figure
                // changes only when the refresh event fires.
                Text(
                    text = "我的许愿值：${userEntity.value.rays_of_light}",
                    color = Color(0xFF444444),
                    fontSize = 14.sp,
                )
                Spacer(modifier = Modifier.weight(1f))
                // Tapping always calls exchange, and exchange checks the balance itself.
                ButtonUtil(text = "立即兑换", width = 120.dp) {
                    exchange(goods, pointsModel, userModel)
                }
            }
        }
    }
}

/**
 * A balance below the price is refused here without a request. On 200 the user is fetched again,
 * so every balance on screen and the VIP state follow.
 */
private fun exchange(goods: PointsGoodsInfo, pointsModel: PointsModel, userModel: UserModel) {
    // Equal amounts pass: a balance of 100 can buy goods priced at 100. The check uses the global
    // user, which the refresh also replaces.
    if (UserEntity.instance.rays_of_light < goods.points) {
        ToastUtil.Toast("许愿值不足")
        return
    }
    // The request carries only goods.category. The price shown comes from goods.points and is not
    // sent.
    pointsModel.pay(PointsGoodsPayReq(goods.category)) {
        // A null response fails this check and falls through to the else branch.
        if (it?.code == 200) {
            ToastUtil.Toast("兑换成功")
            userModel.get { info ->
                UserEntity.instance = info ?: UserEntity()
                EventBus.sendEvent("event_user_info_refresh", "")
            }
        } else {
            // Any non-200 reply, including a null response, shows the server message or falls back
            // to 许愿值不足.
            ToastUtil.Toast(it?.msg ?: "许愿值不足")
        }
    }
}
