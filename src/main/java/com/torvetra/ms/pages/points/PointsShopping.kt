package com.torvetra.ms.pages.points

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.torvetra.ms.R
import com.torvetra.ms.components.utils.ButtonUtil
import com.torvetra.ms.components.utils.TitleBar
import com.torvetra.ms.components.utils.getScreenWidth
import com.torvetra.ms.entity.shareparam.ShareParamEntity
import com.torvetra.ms.entity.util.EventBus
import com.torvetra.ms.infrastructure.points.PointsGoodsData
import com.torvetra.ms.infrastructure.points.PointsGoodsInfo
import com.torvetra.ms.infrastructure.points.PointsModel
import com.torvetra.ms.infrastructure.user.UserEntity
import com.torvetra.ms.pages.user.localNavController

@Composable
fun PointsShopping(modifier: Modifier = Modifier) {
    val scrollState = rememberScrollState()
    // Only the inner column scrolls, so the title bar stays fixed at the top.
    Column(modifier = modifier
        .fillMaxHeight()
        .background(Color(0xFFF6F3EE))
    )
    {
        TitleBar(title = "许愿值商城")
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .padding(start = 28.dp)
        ) {
            Spacer(modifier = Modifier.height(31.dp))
            PointsShoppingHead()
            PointsShoppingGoods()

        }
    }
}

@Composable
fun PointsShoppingGoods(modifier: Modifier = Modifier) {

    // The data is held in remembered state so a later assignment from the callback recomposes the
    // grid.
    var list = remember { mutableStateOf(PointsGoodsData()) }
    // A new model is created on every recomposition, but only the instance captured by the first
    // launch is used.
    var pointsModel = PointsModel()
    // Runs once per composition entry. A null result from goods is ignored, so the list keeps its
    // previous value, which starts empty.
    LaunchedEffect(Unit) {
        pointsModel.goods {
            it?.let {
                list.value = it
            }
        }
    }
    val screenWidth = getScreenWidth()
    // The gap is whatever width is left after the two 159dp cards, so the pair fills the row. The
    // 44 matches the header's width inset. Example: a 400dp screen gives 400 - 44 - 159 - 159 =
    // 38dp between cards. Below 362dp of screen width the result is negative.
    val spaceInDp = screenWidth.minus(44.dp).minus(159.dp).minus(159.dp)
    FlowRow (
        modifier= Modifier.padding(top = 23.dp),
        horizontalArrangement = Arrangement.spacedBy(spaceInDp),
        verticalArrangement = Arrangement.spacedBy(27.dp),
        maxItemsInEachRow = 2,
    ){
        // A null goods list draws no cards.
        list.value.goods?.forEach {
            PointsShoppingGoodsOne(goods=it)
        }
    }
}

@Composable
fun PointsShoppingGoodsOne(modifier: Modifier = Modifier,goods: PointsGoodsInfo) {
    val navController= localNavController.current
    Column(
        modifier = Modifier
            .height(202.dp)
            .width(159.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White)
            .clickable {
                // The chosen goods item is handed over through a shared static field, not a route
                // argument. It must be set before navigate so the "pointsGoods" page reads this
                // item. Without that it reads whatever was stored last.
                ShareParamEntity.toPointsGoods=goods
                // The navigation controller may be null, and then tapping does nothing.
                navController?.navigate("pointsGoods")
            },
    ) {
        Box(modifier = Modifier.width(159.dp), contentAlignment = Alignment.CenterStart){
            Image(
                painter = painterResource(id = goods.getPicId()),
                contentDescription = "",
                modifier = Modifier
                    .width(150.dp),
            )
        }
        Box(modifier = Modifier.height(1.dp).width(159.dp).background(Color(0xFFF1F1F1)), contentAlignment = Alignment.TopStart) {
        }
        Text(
            text = goods.name,
            modifier = Modifier.padding(start = 14.dp, top = 9.dp),
            color = Color(0xFF4E4E4E),
            fontSize = 14.sp,
            fontWeight = FontWeight.W500,
            lineHeight = 20.sp,
        )
        Row(
            modifier = Modifier.padding(start = 14.dp, top = 1.dp),
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = goods.points.toString(),
                color = Color(0xFFFFC532),
                fontSize = 14.sp,
                fontWeight = FontWeight.W500,
            )
            Text(
                text = "许愿值",
                modifier = Modifier.padding(start = 3.dp),
                color = Color(0xFF787878),
                fontSize = 10.sp,
                fontWeight = FontWeight.W500,
            )
        }
    }
}

@Composable
fun PointsShoppingHead(modifier: Modifier = Modifier) {
    val navController= localNavController.current
    val userEntity = remember { mutableStateOf(UserEntity.instance) }
    LaunchedEffect(Unit) {
        // Refreshes the shown balance whenever the user-info refresh event fires. The subscription
        // is made once here and is not removed when the composable leaves.
        EventBus.subscribe("event_user_info_refresh", "PointsShoppingHead") {
            // A copy is assigned because the singleton instance would compare equal to the current
            // value and not trigger recomposition.
            userEntity.value = UserEntity.instance.copy()
        }
    }
    Row(
        modifier = Modifier
            .height(101.dp)
            .width((getScreenWidth()).minus(44.dp))
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White)
        ,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier.padding(start = 28.dp, top = 17.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically // 竖直方向居中
            ) {
                Text(
                    text = userEntity.value.rays_of_light.toString(),
                    color = Color(0xFFF9C415),
                    fontSize = 24.sp,
                    lineHeight = 34.sp
                )
                Text(
                    text ="许愿值",
                    modifier = Modifier.padding(start = 3.dp),
                    color = Color(0xFF444444),
                    fontSize = 14.sp,
                    lineHeight = 20.sp
                )
            }
            // Opens the points record page. The tap does nothing when no navigation controller is
            // provided.
            ButtonUtil(modifier = Modifier.padding(top = 7.dp), text = "查明细", width = 82.dp, height = 25.dp, fontSize = 10.sp) {
                navController?.navigate("pointsRecord")
            }
        }
        // The weight pushes the banner image to the end of the row.
        Spacer(Modifier.weight(1f))
        Image(
            painter = painterResource(id = R.drawable.points_shopping_banner),
            contentDescription = "",
            modifier = Modifier
                .padding(top=28.dp, end = 16.dp)
                .width(149.dp)
                .height(62.dp)
        )
    }
}

@Preview
@Composable
fun PointsShoppingPreview(){
    PointsShopping()
}
