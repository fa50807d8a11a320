package com.torvetra.ms.pages.user

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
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
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavHostController
import com.torvetra.ms.DialogConfig
import com.torvetra.ms.DialogManager
import com.torvetra.ms.R
import com.torvetra.ms.components.utils.Input
import com.torvetra.ms.components.utils.TitleBar
import com.torvetra.ms.components.utils.getScreenWidth
import com.torvetra.ms.entity.shareparam.ShareParamEntity
import com.torvetra.ms.entity.util.EventBus
import com.torvetra.ms.entity.util.ToastUtil
import com.torvetra.ms.entity.util.TokenManager
import com.torvetra.ms.infrastructure.user.UserEntity
import com.torvetra.ms.infrastructure.user.UserInvitedBindReq
import com.torvetra.ms.infrastructure.user.UserModel

/**
 * Settings list with invite-code binding, agreements, about, account deletion and sign-out.
 */
@Composable
fun Setting() {
    // The router is read on each composition. Every use goes through ?., so a null router makes
    // the navigation rows do nothing, while sign-out still clears the session.
    val navController = ShareParamEntity.router
    val userModel = remember { UserModel() }

    Column(
        modifier = Modifier
            .fillMaxHeight()
            .background(Color(0xFFF6F3EE))
    ) {
        TitleBar(titleImg = R.drawable.titlebar_setup, title = "设置")
        // Screen width minus 42dp, with a 21dp start padding, leaves 21dp on each side.
        Box(
            modifier = Modifier
                .padding(top = 21.dp)
                .padding(start = 21.dp)
                .clip(RoundedCornerShape(12.dp))
                .width(getScreenWidth() - 42.dp)
                .background(Color.White)
        ) {
            Column {
                SettingRow("填写邀请码") { showInvitedBindPop(userModel) }
                // These route strings must match destinations registered in the nav host.
                SettingRow("用户协议") { navController?.navigate("userAgreement") }
                SettingRow("隐私协议") { navController?.navigate("privacyAgreement") }
                SettingRow("关于梦神") { navController?.navigate("aboutMs") }
                SettingRow("注销账号") {
                    DialogManager.showDialog(DialogConfig(content = {
                        SettingPop(title = "注销账号", content = "注销后账号内的数据将全部清除且无法恢复，确定注销吗？", confirmText = "注销") {
                            // The delete request is sent only from the confirm button of the
                            // popup, never straight from the row.
                            userModel.del {
                                if (it.code == 200) {
                                    // The dialog is closed before signOut pops the screen, so it
                                    // does not stay on top of the previous page.
                                    DialogManager.dismissDialog()
                                    signOut(navController)
                                } else {
                                    // An empty server message falls back to 注销失败, and the popup
                                    // stays open.
                                    ToastUtil.Toast(it.msg?.ifEmpty { null } ?: "注销失败")
                                }
                            }
                        }
                    }))
                }
            }
        }
        Row(modifier = Modifier.padding(top = 60.dp)) {
            Spacer(modifier = Modifier.weight(1f))
            // Sign-out makes no server call and asks for no confirmation.
            Box(
                modifier = Modifier
                    .width(200.dp)
                    .height(48.dp)
                    .clip(RoundedCornerShape(14.dp))
                    .background(Color(0xFFFFD364))
                    .clickable { signOut(navController) },
                contentAlignment = Alignment.Center
            ) {
                Text("退出登录", color = Color(0xFF343434), fontSize = 14.sp, fontWeight = FontWeight.Medium)
            }
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

/**
 * The whole 52dp row is the tap target, not just its text.
 */
@Composable
private fun SettingRow(title: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .clickable(onClick = onClick)
            .height(52.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.width(16.dp))
        Text(title, fontWeight = FontWeight.Medium, fontSize = 14.sp, color = Color(0xFF444444))
        Spacer(modifier = Modifier.weight(1f))
        Image(
            painter = painterResource(R.drawable.to_right), contentDescription = "",
            modifier = Modifier
                .width(7.dp)
                .height(11.dp),
            contentScale = ContentScale.Fit
        )
        Spacer(modifier = Modifier.width(17.dp))
    }
}

/**
 * Drops the token and the cached user, tells the Me page to redraw as logged out, and leaves.
 */
private fun signOut(navController: NavHostController?) {
    // The token and the cached user are cleared before the event is sent, so subscribers redraw
    // from the logged-out state.
    TokenManager.clearToken()
    UserEntity.instance = UserEntity()
    EventBus.sendEvent("event_user_info_refresh", "")
    // Leaves the settings screen once the session is gone.
    navController?.popBackStack()
}

/**
 * The code state is remembered inside the dialog content, so each time the popup opens it starts
 * empty.
 */
private fun showInvitedBindPop(userModel: UserModel) {
    DialogManager.showDialog(DialogConfig(content = {
        val code = remember { mutableStateOf("") }
        SettingPop(title = "填写邀请码", input = code, confirmText = "确定") {
            // Only an empty string is refused here. Whitespace is sent as typed.
            if (code.value == "") {
                ToastUtil.Toast("请输入邀请码")
                return@SettingPop
            }
            userModel.invitedBind(UserInvitedBindReq(code.value)) {
                // On success the popup closes. Any other reply keeps it open with the code intact
                // and shows a fixed message, not the server's.
                if (it.code == 200) {
                    DialogManager.dismissDialog()
                    ToastUtil.Toast("绑定成功")
                } else {
                    ToastUtil.Toast("邀请码无效或已绑定")
                }
            }
        }
    }))
}

/**
 * Centred card with a title, a line of text or an input, and 取消 / confirm buttons.
 */
@Composable
private fun SettingPop(
    title: String,
    content: String = "",
    input: MutableState<String>? = null,
    confirmText: String,
    onConfirm: () -> Unit
) {
    // A back press or outside tap closes through DialogManager, the same path as 取消.
    Dialog(onDismissRequest = { DialogManager.dismissDialog() }) {
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(Color.White)
                .width(getScreenWidth() - 42.dp),
            contentAlignment = Alignment.TopCenter
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    title, modifier = Modifier.padding(top = 16.dp),
                    color = Color(0xFF444444), fontSize = 15.sp, fontWeight = FontWeight.Medium
                )
                Box(modifier = Modifier.padding(horizontal = 20.dp, vertical = 24.dp)) {
                    // When an input is given, content is ignored and the popup shows the field
                    // instead.
                    if (input != null) {
                        Input(hint = "请输入邀请码", text = input, textChange = {}, backgroundColor = Color(0xFFF9F9F9), maxLength = 30)
                    } else {
                        Text(content, color = Color(0xFF717171), fontSize = 14.sp)
                    }
                }
                Row(modifier = Modifier.padding(bottom = 14.dp), horizontalArrangement = Arrangement.Center) {
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(10.dp))
                            .background(Color(0xFFE6E6E6))
                            .width(120.dp)
                            .height(40.dp)
                            .clickable { DialogManager.dismissDialog() },
                        contentAlignment = Alignment.Center
                    ) {
                        Text("取消", color = Color(0xFF989898), fontSize = 14.sp, fontWeight = FontWeight.Medium)
                    }
                    Spacer(modifier = Modifier.width(21.dp))
                    // Confirm does not close the popup by itself. onConfirm decides whether to
                    // dismiss.
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(10.dp))
                            .background(Color(0xFFFFD364))
                            .width(120.dp)
                            .height(40.dp)
                            .clickable(onClick = onConfirm),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(confirmText, color = Color(0xFF343434), fontSize = 14.sp, fontWeight = FontWeight.Medium)
                    }
                }
            }
        }
    }
}
