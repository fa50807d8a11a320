package com.torvetra.ms.pages.user

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.torvetra.ms.DialogConfig
import com.torvetra.ms.DialogManager
import com.torvetra.ms.R
import com.torvetra.ms.components.utils.Input
import com.torvetra.ms.components.utils.getScreenWidth
import com.torvetra.ms.entity.util.EventBus
import com.torvetra.ms.entity.util.ToastUtil
import com.torvetra.ms.entity.util.TokenManager
import com.torvetra.ms.infrastructure.login.LoginViewModel
import kotlinx.coroutines.delay

/**
 * Phone number and SMS code login, shown as the login pop of TokenManager.checkTokenAndPop.
 * On success the token is stored and "event_login_success" is sent; the pop closes on that event.
 */
@Composable
fun Login(modifier: Modifier = Modifier) {
    // Remembered so that the view model outlives recomposition while its callbacks are pending.
    val loginViewModel = remember { LoginViewModel() }
    val phone = remember { mutableStateOf("") }
    val code = remember { mutableStateOf("") }
    // Starts unticked, so the agreement box must be ticked on every visit.
    val agreed = remember { mutableStateOf(false) }
    // Seconds left before another code may be asked for; 0 shows "获取验证码".
    val countdown = remember { mutableStateOf(0) }

    // Each decrement changes the key, which restarts this effect. From 60 this gives 60 one-second
    // steps down to 0, where the effect stops.
    LaunchedEffect(countdown.value) {
        if (countdown.value > 0) {
            delay(1000)
            countdown.value -= 1
        }
    }

    // The no-ripple, no-op clickable takes taps on empty space, so they never reach whatever lies
    // beneath the pop.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color(0xFFF6F3EE))
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {}
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Row(modifier = Modifier.padding(top = 50.dp)) {
                Spacer(modifier = Modifier.weight(1f))
                Image(
                    painter = painterResource(R.drawable.cha), contentDescription = "",
                    modifier = Modifier
                        .size(16.dp)
                        .clickable { DialogManager.dismissDialog() }
                )
                Spacer(modifier = Modifier.width(22.dp))
            }
            Image(
                painter = painterResource(R.drawable.login_banner), contentDescription = "",
                modifier = Modifier
                    .padding(top = 20.dp)
                    .width(200.dp), contentScale = ContentScale.Fit
            )
            // Screen width minus 44dp leaves 22dp on each side.
            Box(modifier = Modifier.padding(top = 30.dp).width(getScreenWidth() - 44.dp)) {
                // The 11-character cap matches the 11-digit length that checkPhone requires.
                Input(hint = "请输入手机号", text = phone, textChange = {}, height = 48.dp, hintSize = 14, maxLength = 11)
            }
            Row(
                modifier = Modifier.padding(top = 14.dp).width(getScreenWidth() - 44.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(modifier = Modifier.weight(1f)) {
                    // Only emptiness is checked before login. The 6-character cap is the only
                    // length rule applied to the code.
                    Input(hint = "请输入验证码", text = code, textChange = {}, height = 48.dp, hintSize = 14, maxLength = 6)
                }
                Spacer(modifier = Modifier.width(10.dp))
                Box(
                    modifier = Modifier
                        .width(110.dp)
                        .height(48.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(Color.White)
                        .clickable {
                            // No request is sent while the countdown runs or when the phone check
                            // fails. checkPhone shows its own toast.
                            if (countdown.value == 0 && checkPhone(phone.value)) {
                                loginViewModel.getPhoneCode(phone.value) {
                                    if (it?.code == 200) {
                                        // The countdown starts only after the server accepts, so
                                        // after a failure the button works again at once.
                                        countdown.value = 60
                                        ToastUtil.Toast("验证码已发送")
                                    } else {
                                        // An empty server message counts as missing, so 发送失败 is
                                        // shown instead of a blank toast.
                                        ToastUtil.Toast(it?.msg?.ifEmpty { null } ?: "发送失败")
                                    }
                                }
                            }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = if (countdown.value > 0) "${countdown.value}s" else "获取验证码",
                        color = Color(0xFF444444), fontSize = 14.sp
                    )
                }
            }
            Box(
                modifier = Modifier
                    .padding(top = 40.dp)
                    .width(getScreenWidth() - 44.dp)
                    .height(48.dp)
                    .clip(RoundedCornerShape(14.dp))
                    .background(Color(0xFFFFD364))
                    .clickable { login(loginViewModel, phone.value, code.value, agreed.value) },
                contentAlignment = Alignment.Center
            ) {
                Text("登录", color = Color(0xFF343434), fontSize = 15.sp, fontWeight = FontWeight.Medium)
            }
            Row(modifier = Modifier.padding(top = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(if (agreed.value) R.drawable.login_true else R.drawable.login_false),
                    contentDescription = "",
                    modifier = Modifier
                        .size(14.dp)
                        .clickable { agreed.value = !agreed.value }
                )
                Text("我已阅读并同意", color = Color(0xFF999999), fontSize = 12.sp, modifier = Modifier.padding(start = 4.dp))
                // The agreements open in a dialog, and the pop stays underneath.
                Text("《用户协议》", color = Color(0xFF8A85BF), fontSize = 12.sp, modifier = Modifier.clickable {
                    DialogManager.showDialog(DialogConfig(content = LoginContents.userAgreementWindow))
                })
                Text("和", color = Color(0xFF999999), fontSize = 12.sp)
                Text("《隐私协议》", color = Color(0xFF8A85BF), fontSize = 12.sp, modifier = Modifier.clickable {
                    DialogManager.showDialog(DialogConfig(content = LoginContents.privacyAgreementWindow))
                })
            }
        }
    }
}

/**
 * Refuses an empty or malformed mainland mobile number (11 digits starting with 1) with a toast.
 */
private fun checkPhone(phone: String): Boolean {
    // Empty input is checked first so that it gets its own message.
    if (phone == "") {
        ToastUtil.Toast("请输入手机号")
        return false
    }
    // A 1, then a digit from 3 to 9, then nine more digits: 11 digits in all. A number starting 12
    // fails at the second digit.
    if (!Regex("^1[3-9]\\d{9}$").matches(phone)) {
        ToastUtil.Toast("请输入正确的手机号")
        return false
    }
    return true
}

/**
 * Checks run in order (phone, code, agreement), and only the first failure shows a toast. The
 * request is sent only when all three pass.
 */
private fun login(loginViewModel: LoginViewModel, phone: String, code: String, agreed: Boolean) {
    if (!checkPhone(phone)) return
    if (code == "") {
        ToastUtil.Toast("请输入验证码")
        return
    }
    if (!agreed) {
        ToastUtil.Toast("请先阅读并同意用户协议和隐私协议")
        return
    }
    loginViewModel.attemptLogin(phone, code) {
        val token = it?.data?.accessToken
        // Success needs both a 200 code and a token. A 200 reply without a token is treated as a
        // failure.
        if (it?.code == 200 && token != null) {
            // The token is stored before the event, so the subscribers' requests already carry it.
            TokenManager.setToken(token)
            EventBus.sendEvent("event_login_success", "")
        } else {
            // An empty message falls back to 登录失败.
            ToastUtil.Toast(it?.msg?.ifEmpty { null } ?: "登录失败")
        }
    }
}
