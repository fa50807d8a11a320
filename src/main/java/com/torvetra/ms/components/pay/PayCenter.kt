package com.torvetra.ms.components.pay

import android.annotation.SuppressLint
import android.app.Activity
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.torvetra.ms.R
import com.torvetra.ms.components.utils.getScreenWidth
import com.torvetra.ms.entity.pay.PayEntity
import com.torvetra.ms.entity.shareparam.ShareParamEntity
import com.torvetra.ms.infrastructure.ali.pay.OrderModel
import com.torvetra.ms.infrastructure.ali.pay.OrderPayReq
import com.torvetra.ms.infrastructure.ali.pay.OrderPayWxReq
import com.torvetra.ms.infrastructure.ali.pay.PayAliUtil
import com.torvetra.ms.infrastructure.tencent.pay.PayWxUtil
import com.torvetra.ms.pages.user.LocalNavController
import java.time.Duration
import java.time.LocalDateTime
import kotlinx.coroutines.delay

@SuppressLint("SimpleDateFormat", "DefaultLocale", "SuspiciousIndentation")
@Composable
fun PayCenter() {
    // This is not remembered, so every recomposition creates a new OrderModel. The pay button uses
    // the one from the latest composition.
    val orderModel = OrderModel()
    val controller = LocalNavController.current
    // 1 selects the 支付宝支付 row and 2 the 微信支付 row. The screen starts with 1.
    val platform = remember {
        mutableStateOf(1)
    }
    val clockTime = remember {
        mutableStateOf(0)
    }
    // The cast throws ClassCastException if the composition's context is not an Activity. Both
    // payment utilities take the Activity.
    val activity = LocalContext.current as Activity
    val content = remember {
        // This reads ShareParamEntity.toPayCenter once at first composition. Later changes to that
        // field do not reach this screen.
        mutableStateOf(ShareParamEntity.toPayCenter)
    }
    // Runs once when the screen enters composition. Remaining time is create_at plus 15 minutes
    // minus now. For example, an order created at 10:00:00 and opened at 10:05:30 leaves 570
    // seconds, shown as "09:30".
    LaunchedEffect(Unit) {
        val targetTime = content.value.create_at.plusMinutes(15)

        // 当前时间
        val currentTime = LocalDateTime.now()

        // 计算时间差
        val duration = Duration.between(currentTime, targetTime)

        // Duration.seconds drops the fractional part. It is negative once the 15 minutes have
        // already passed.
        clockTime.value = duration.seconds.toInt()
        // The MutableState itself is passed, so cutDown's decrements update the same state the
        // countdown text reads. The loop is cancelled with this effect when the screen leaves
        // composition.
        clockTime.let { cutDown(it,controller) }
    }
    Column(
        Modifier
            .fillMaxSize()
            .background(Color(0xFFF9FAFA))
    ) {
        PayCenterHeader()
        Row(
            verticalAlignment = Alignment.Top
        ){
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = content.value.goodName,
                color = Color(0xFF888888),
                fontSize = 10.sp, // 标准字体大小
                fontWeight = FontWeight.W400, // 常规字体粗细
                lineHeight = 10.sp
            )
            Spacer(modifier = Modifier.weight(1f))
        }
        Spacer(modifier = Modifier.height(10.dp))
        Row(
            verticalAlignment = Alignment.CenterVertically
        ){
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = "¥",
                color = Color(0xFF3A3A3A),
                fontSize = 18.sp, // 标准字体大小
                fontWeight = FontWeight.SemiBold,
                lineHeight = 18.sp // 标准行高
            )
            Spacer(modifier = Modifier.width(3.dp))
            Text(
                text = content.value.payFee,
                color = Color(0xFF3A3A3A),
                fontSize = 32.sp, // 标准字体大小
                fontWeight = FontWeight.SemiBold,
                lineHeight = 32.sp // 标准行高
            )
            Spacer(modifier = Modifier.weight(1f))
        }
        Spacer(modifier = Modifier.height(10.dp))
        Row(
            verticalAlignment = Alignment.CenterVertically
        ){
            Spacer(modifier = Modifier.weight(1f))
            Box(
                modifier = Modifier
                    .padding(start = 10.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(Color(0xFFEEEEEE))
            ){
                Text(
                    text = "剩余支付时间: ${formatSecondsToTime(clockTime.value)}",
                    modifier = Modifier
                        .padding(horizontal = 5.dp)
                        .padding(vertical = 5.dp),
                    color = Color(0xFF888888),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.W400,
                    lineHeight = 10.sp
                )
            }
            Spacer(modifier = Modifier.weight(1f))
        }
        Row (
            modifier = Modifier.padding(top = 37.dp),
            verticalAlignment = Alignment.Top
        ){
            Spacer(modifier = Modifier.weight(1f))
            // 42dp is subtracted from the screen width, and the weighted spacers on both sides
            // centre the card.
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .width(getScreenWidth() - 42.dp)
                    .height(60.dp)
                    .shadow(elevation = 6.dp, shape = RoundedCornerShape(8.dp), clip = false)
                    .background(color = Color.White, shape = RoundedCornerShape(8.dp))
                    .clickable {
                        platform.value = 1
                    }
            ) {
                Row (
                    verticalAlignment = Alignment.CenterVertically
                ){
                    Image(
                        modifier = Modifier
                            .padding(start = 20.dp)
                            .width(26.dp)
                            .height(26.dp),
                        painter = painterResource(id = R.drawable.zhifubao_logo),
                        contentDescription = "",
                        contentScale = ContentScale.Fit
                    )
                    Text(
                        text = "支付宝支付",
                        modifier = Modifier
                            .padding(start = 16.dp),
                        color = Color(0xFF333333),
                        fontSize = 16.sp, // 设置字体大小
                        fontWeight = FontWeight.Medium, // 设置字体粗细
                        lineHeight = 16.sp // 设置行高
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    // The selected row shows the filled check mark, and the other row shows the
                    // empty ring.
                    if (platform.value == 1){
                        RedCircleWithCheckMark(22.dp)
                    }else{
                        Ring()
                    }
                    Spacer(modifier = Modifier.width(21.dp))
                }
            }
            Spacer(modifier = Modifier.weight(1f))
        }
        Row (
            modifier = Modifier.padding(top = 12.dp),
            verticalAlignment = Alignment.Top
        ){
            Spacer(modifier = Modifier.weight(1f))
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .width(getScreenWidth() - 42.dp)
                    .height(60.dp)
                    .shadow(elevation = 6.dp, shape = RoundedCornerShape(8.dp), clip = false)
                    .background(color = Color.White, shape = RoundedCornerShape(8.dp))
                    .clickable {
                        platform.value = 2
                    }
            ) {
                Row (
                    verticalAlignment = Alignment.CenterVertically
                ){
                    Image(
                        modifier = Modifier
                            .padding(start = 20.dp)
                            .width(26.dp)
                            .height(26.dp),
                        painter = painterResource(id = R.drawable.wx_logo),
                        contentDescription = "",
                        contentScale = ContentScale.Fit
                    )
                    Text(
                        text = "微信支付",
                        modifier = Modifier
                            .padding(start = 16.dp),
                        color = Color(0xFF333333),
                        fontSize = 16.sp, // 设置字体大小
                        fontWeight = FontWeight.Medium, // 设置字体粗细
                        lineHeight = 16.sp // 设置行高
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    if (platform.value == 2){
                        RedCircleWithCheckMark(22.dp)
                    }else{
                        Ring()
                    }
                    Spacer(modifier = Modifier.width(21.dp))
                }
            }
            Spacer(modifier = Modifier.weight(1f))
        }
        Spacer(modifier = Modifier.weight(1f))
        Row(
            verticalAlignment = Alignment.CenterVertically
        ){
            Spacer(modifier = Modifier.weight(1f))
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .padding(bottom = 126.dp)
            ){
                Box(contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .height(40.dp)
                        .width(150.dp)
                        .background(Color(0xFFFFD364))
                        .clickable {
                            //这里去支付
                            payNow(platform, activity, orderModel,content,controller)
                        }
                ){
                    Text(
                        text = "立即支付",
                        color = Color.White,
                        fontSize = 14.sp, // 设置字体大小
                        fontWeight = FontWeight.Medium, // 设置字体粗细
                        lineHeight = 14.sp // 设置行高
                    )
                }

            }
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

/**
 * Counts down one step per delay(1000) until the value is no longer positive. Only an exact 0 pops
 * the back stack; a value that started negative skips both the loop and the pop. Each delay waits
 * at least a second, so over 15 minutes the count can end slightly after the real deadline.
 */
private suspend fun cutDown(clock: MutableState<Int>,controller: NavHostController?) {
    while (clock.value > 0) {
        delay(1000)
        clock.value -= 1
    }
    if (clock.value ==0){
        controller?.popBackStack()
    }

}

/**
 * For example, 570 gives "09:30". Minutes are not wrapped into hours, so 3600 gives "60:00".
 */
private fun formatSecondsToTime(timeInSeconds: Int): String {
    val minutes = timeInSeconds / 60
    val seconds = timeInSeconds % 60
    return String.format("%02d:%02d", minutes, seconds) // "%02d" 表示两位数字，不足两位补 0
}

/**
 * The two checks are independent. Only 1 or 2 start a request, and each tap sends a new payInfo
 * request.
 */
private fun payNow(
    platform: MutableState<Int>,
    activity: Activity,
    orderModel: OrderModel,
    content: MutableState<PayEntity>,
    controller: NavHostController?
) {
    if (platform.value == 2) {
        // 微信支付逻辑
        val payWxUtil = PayWxUtil(activity)

        orderModel.payInfo(
            OrderPayReq(
                content.value.orderNo,
                2,
                OrderPayWxReq("YOUR_WX_APP_ID")
            )
        ) {
            payWxUtil.apply {
                // Every field is read null-safely. A missing response or order_wx leaves the field
                // null, and payWxUtil.payNow() still runs.
                prepayId = it?.data?.order_wx?.prepayId
                partnerId = it?.data?.order_wx?.partnerId
                timeStamp = it?.data?.order_wx?.timeStamp
                nonceStr = it?.data?.order_wx?.nonceStr
                packageValue = it?.data?.order_wx?.packageValue
                sign = it?.data?.order_wx?.sign
            }
            payWxUtil.payNow()
        }
    }

    if (platform.value == 1){
        // 支付宝支付逻辑
        orderModel.payInfo(
            OrderPayReq(
                content.value.orderNo,
                1,
            )
        ) {
            // The callback is built only after the order response arrives. It gets the controller
            // so the payment result can navigate.
            val payCallbackImpl = PayCallbackImpl(activity, controller)
            val aliPayUtil = PayAliUtil(activity,payCallbackImpl)
            aliPayUtil.payV2(it?.data?.order_ali?.order_str)
        }

    }

}


@Composable
fun Ring() {
    Canvas(
        modifier = Modifier.size(22.dp)
    ) {
        val strokeWidth = 1.dp.toPx()
        // A Stroke is centred on the radius, so half of the 1dp line lies beyond the 22dp bounds.
        val radius = size.minDimension / 2
        drawCircle(
            color = Color(0xFFDDDDDD),
            radius = radius,
            style = Stroke(width = strokeWidth)
        )
    }
}

@Composable
fun RedCircleWithCheckMark(circleSize: Dp) {
    Box(
        modifier = Modifier
            .size(circleSize)
            .background(Color(0xFFFFD364), shape = CircleShape),

        contentAlignment = Alignment.Center
    ) {
        Canvas(
            modifier = Modifier
                .size(circleSize * 0.6f) // 调整对勾的大小
        )
        {
            // These match the Canvas size (circleSize * 0.6), so the path fractions are relative
            // to the Canvas. With 22.dp the Canvas is 13.2dp, and the check runs from (2.64, 6.6)
            // to (5.28, 9.24) to (10.56, 3.96) dp with a 2.2dp stroke.
            val width = circleSize.toPx() * 0.6f
            val height = circleSize.toPx() * 0.6f
            val path = Path().apply {
                moveTo(width * 0.2f, height * 0.5f)
                lineTo(width * 0.4f, height * 0.7f)
                lineTo(width * 0.8f, height * 0.3f)
            }
            drawPath(
                path = path,
                color = Color.White,
                style = Stroke(width = circleSize.toPx() * 0.1f, cap = StrokeCap.Round)
            )
        }
    }
}



@Composable
fun PayCenterHeader() {
// 在 Composable 内获取 NavController 变体
    val controller = LocalNavController.current

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(98.dp)
            .padding(horizontal = 22.dp,vertical = 16.dp)
            , // 设置头部高度
        verticalAlignment = Alignment.CenterVertically // 垂直居中对齐
    ) {
        // 返回箭头指示器
        Image(
            modifier = Modifier
                .width(6.dp)
                .height(10.dp)
                .clickable {
                    // A null controller makes the tap do nothing.
                    controller?.popBackStack()
                },
            painter = painterResource(id = R.drawable.back),
            contentDescription = "Back"
        )

        Spacer(modifier = Modifier.weight(1f))
        // 标题
        Text(
            text = "支付中心",
            color = Color(0xFF4A4A4A), // 颜色
            fontSize = 12.sp
        )
        Spacer(modifier = Modifier.weight(1f))
    }
}


@SuppressLint("UnrememberedMutableState")
@Preview()
@Composable
fun PayCenterPreview() {
    PayCenter()
}
