package com.torvetra.ms.pages.user

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.torvetra.ms.DialogConfig
import com.torvetra.ms.DialogManager
import com.torvetra.ms.R
import com.torvetra.ms.components.utils.Input
import com.torvetra.ms.components.utils.TitleBar
import com.torvetra.ms.components.utils.getScreenWidth
import com.torvetra.ms.entity.util.EventBus
import com.torvetra.ms.infrastructure.user.UserEntity
import com.torvetra.ms.infrastructure.user.UserModel
import com.torvetra.ms.infrastructure.user.UserSaveReq

@Composable
fun UserInfo(modifier: Modifier = Modifier) {

    var user = remember { mutableStateOf(UserEntity.instance) }

    // Reload the shown user whenever another screen reports a change
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) subscribes once each time UserInfo enters composition, not on every
        // recomposition.
        EventBus.subscribe("event_user_info_refresh", "UserInfo") {
            // Assigning a copy rather than UserEntity.instance itself means this state never holds
            // the shared object, so later edits to the instance only reach the screen through this
            // event.
            user.value = UserEntity.instance.copy()
        }
    }

    Column(
        modifier = modifier
            .fillMaxHeight()
            .background(Color(0xFFf6f3ee)), verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TitleBar(
            titleImg = R.drawable.titlebar_usinfo
        )

        Box(
            modifier = Modifier
                .padding(top = 21.dp)
                .padding(start = 21.dp)
                .clip(RoundedCornerShape(12.dp))
                .width(getScreenWidth() - 42.dp)
                .background(Color.White)
        ) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Spacer(modifier = Modifier.height(15.dp))
                UserInfoHeadImg(user)
                UserInfoVip()
                UserInfoName(user)
                UserInfoLevel(user)
                UserInfoBirthday(user)
                UserInfoPhone()
                Spacer(modifier = Modifier.height(15.dp))
            }
        }

    }
}

@Composable
fun UserInfoHeadImg(user: MutableState<UserEntity>) {

    // A new UserModel is made on each recomposition and handed to the dialog content built when
    // the avatar is tapped.
    var userModel = UserModel()


    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start)
    {
        Spacer(modifier = Modifier.width(16.dp))
        Text(
            "头像",
            fontWeight = FontWeight.Medium,
            fontSize = 14.sp,
            color = Color(0xFF444444)
        )
        Spacer(modifier = Modifier.weight(1f))

        Box(
            modifier = Modifier
                .padding(top = 4.dp)
                .size(42.dp)
        ) {

            AsyncImage(
                model = user.value.formatAvatar(),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(29.dp))
                    .clickable{
                        DialogManager.showDialog(
                            DialogConfig(
                                content = { UserInfoHeadImgContent(userModel)() }
                            )
                        )
                    },
                contentScale = ContentScale.Crop
            )
        }


        Spacer(modifier = Modifier.width(17.dp))
    }

    Spacer(modifier = Modifier.height(12.dp))

    // A 317dp divider is centred by the two weighted spacers, leaving equal margins inside the
    // card.
    Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start)
    {
        Spacer(modifier = Modifier.weight(1f))
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(2.dp))
                .background(Color(0xFFe9e9e9))
                .height(1.dp)
                .width(317.dp)
        )
        Spacer(modifier = Modifier.weight(1f))
    }

}

@Composable
fun UserInfoVip(modifier: Modifier = Modifier) {
    val navController = localNavController.current

    // The interaction source is remembered and indication is null, so a tap shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    Row(
        modifier = Modifier
            .padding(top = 12.dp)
            .clickable(
            interactionSource = interactionSource,
            indication = null
        ) {
            // With no NavController provided, for example in a preview, the tap does nothing.
            navController?.navigate("msVip")
        }, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start
    )
    {
        Spacer(modifier = Modifier.width(16.dp))
        Text(
            "会员中心",
            fontWeight = FontWeight.Medium,
            fontSize = 14.sp,
            color = Color(0xFF444444)
        )
        Spacer(modifier = Modifier.weight(1f))
        Image(
            painter = painterResource(R.drawable.to_right),
            contentDescription = "",
            modifier = Modifier
                .width(7.dp)
                .height(11.dp),
            contentScale = ContentScale.Fit
        )
        Spacer(modifier = Modifier.width(17.dp))
    }

    Spacer(modifier = Modifier.height(12.dp))

    Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start)
    {
        Spacer(modifier = Modifier.weight(1f))
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(2.dp))
                .background(Color(0xFFe9e9e9))
                .height(1.dp)
                .width(317.dp)
        )
        Spacer(modifier = Modifier.weight(1f))
    }

}

@Composable
fun UserInfoName(user: MutableState<UserEntity>) {

    // A new UserModel is made on each recomposition and is the one whose save runs when the field
    // loses focus.
    var userModel = UserModel()

    // Only the name at first composition is remembered, and a null name starts as an empty field.
    // Later changes to user do not reset the text being edited.
    var userName = remember { mutableStateOf(user.value.name ?: "") }

    Row(
        modifier = Modifier.padding(top = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    )
    {
        Spacer(modifier = Modifier.width(16.dp))
        Text(
            "昵称",
            fontWeight = FontWeight.Medium,
            fontSize = 14.sp,
            color = Color(0xFF444444)
        )
        Spacer(modifier = Modifier.weight(1f))

        Row(
            modifier = Modifier.width(100.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            Input(
                text = userName,
                textChange = { newValue ->

                },
                height = 24.dp,
                textColor = Color(0xFFb3b3b3),
                fontWeight = FontWeight.W400,
                textAlign = TextAlign.Right,
                fontSize = 14,
                horizontalPadding = 0,
                onDone = {

                    userModel.save(UserSaveReq(name = userName.value)) {

                        // A null response or any other code leaves the cached user unchanged and
                        // shows no dialog, while the field keeps the typed text.
                        if (it != null && it.code == 200) {

                            // The cached user is replaced only after the server answers with code
                            // 200. It is set before the event is sent, because the subscriber in
                            // UserInfo copies UserEntity.instance when the event arrives.
                            UserEntity.instance = UserEntity.instance.copy(name = userName.value)

                            // The payload is empty; the subscriber reads the new values from
                            // UserEntity.instance.
                            EventBus.sendEvent("event_user_info_refresh", "")

                            DialogManager.showDialog(
                                DialogConfig(
                                    content = {
                                        LaunchedEffect(Unit) { DialogManager.dismissDialogAfterDelay(2) }
                                        Column(
                                            modifier = Modifier.fillMaxWidth(),
                                            verticalArrangement = Arrangement.Center,
                                            horizontalAlignment = Alignment.CenterHorizontally
                                        ) {
                                            Spacer(modifier = Modifier.height(58.dp))
                                            Text(
                                                "保存成功",
                                                color = Color(0xFF181517),
                                                fontSize = 16.sp,
                                            )
                                            Spacer(modifier = Modifier.height(58.dp))
                                        }
                                    }
                                )
                            )

                        }

                    }

                },
                maxLength = 8
            )
        }
        Spacer(modifier = Modifier.width(17.dp))
    }

    Spacer(modifier = Modifier.height(12.dp))

    Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start)
    {
        Spacer(modifier = Modifier.weight(1f))
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(2.dp))
                .background(Color(0xFFe9e9e9))
                .height(1.dp)
                .width(317.dp)
        )
        Spacer(modifier = Modifier.weight(1f))
    }

}


@Composable
fun UserInfoLevel(user: State<UserEntity>) {
    val navController = localNavController.current
    // The interaction source is remembered and indication is null, so a tap shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // clickable comes before padding here, so the 12dp gap above the row also responds to taps. In
    // UserInfoVip the padding comes first and stays outside the tap area.
    Row(
        modifier = Modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) {
                navController?.navigate("userLevel")
            }
            .padding(top = 12.dp),
        verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start
    )
    {
        Spacer(modifier = Modifier.width(16.dp))
        Text(
            "等级",
            fontWeight = FontWeight.Medium,
            fontSize = 14.sp,
            color = Color(0xFF444444)
        )
        Spacer(modifier = Modifier.weight(1f))

        // levelCopperSilverGold needs at least three entries. Index 0 is drawn with
        // R.drawable.jin, index 1 with R.drawable.yin and index 2 with R.drawable.tong, one 20dp
        // icon per unit. A count of zero or less draws nothing.
        for (i in 0 until user.value.getLevelCopperSilverGold()[0]) {
            Image(
                painter = painterResource(R.drawable.jin),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 4.dp)
                    .width(20.dp)
                    .height(20.dp)
            )
        }

        for (i in 0 until user.value.getLevelCopperSilverGold()[1]) {
            Image(
                painter = painterResource(R.drawable.yin),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 4.dp)
                    .width(20.dp)
                    .height(20.dp)
            )
        }

        for (i in 0 until user.value.getLevelCopperSilverGold()[2]) {
            Image(
                painter = painterResource(R.drawable.tong),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 4.dp)
                    .width(20.dp)
                    .height(20.dp)
            )
        }

        Spacer(modifier = Modifier.width(4.dp))
        Image(
            painter = painterResource(R.drawable.to_right),
            contentDescription = "",
            modifier = Modifier
                .width(7.dp)
                .height(11.dp),
            contentScale = ContentScale.Fit
        )
        Spacer(modifier = Modifier.width(17.dp))
    }


    Spacer(modifier = Modifier.height(12.dp))

    Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start)
    {
        Spacer(modifier = Modifier.weight(1f))
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(2.dp))
                .background(Color(0xFFe9e9e9))
                .height(1.dp)
                .width(317.dp)
        )
        Spacer(modifier = Modifier.weight(1f))
    }
}

@Composable
fun UserInfoBirthday(user: MutableState<UserEntity>) {

    // A new UserModel is made on each recomposition and handed to the birthday dialog content.
    var userModel = UserModel()

    Row(
        modifier = Modifier.padding(top = 12.dp),
        verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start
    )
    {
        Spacer(modifier = Modifier.width(16.dp))
        Text(
            "生日",
            fontWeight = FontWeight.Medium,
            fontSize = 14.sp,
            color = Color(0xFF444444)
        )
        Spacer(modifier = Modifier.weight(1f))
        Text(
            user.value.formatBirthday(),
            modifier = Modifier.clickable {
                DialogManager.showDialog(
                    DialogConfig(
                        content = { UserInfoBirthdayContent(userModel)() }
                    )
                )
            },
            fontWeight = FontWeight.W400,
            fontSize = 14.sp,
            color = Color(0xFFb3b3b3)
        )
        Spacer(modifier = Modifier.width(17.dp))
    }

    Spacer(modifier = Modifier.height(12.dp))

    Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start)
    {
        Spacer(modifier = Modifier.weight(1f))
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(2.dp))
                .background(Color(0xFFe9e9e9))
                .height(1.dp)
                .width(317.dp)
        )
        Spacer(modifier = Modifier.weight(1f))
    }
}

@Composable
fun UserInfoPhone(modifier: Modifier = Modifier) {

    // This row remembers its own snapshot of UserEntity.instance instead of taking the parent's
    // state, so refresh events do not update the phone shown here.
    val user = remember { mutableStateOf(UserEntity.instance) }

    Row(
        modifier = Modifier.padding(top = 12.dp),
        verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start
    )
    {
        Spacer(modifier = Modifier.width(16.dp))
        Text(
            "手机号",
            fontWeight = FontWeight.Medium,
            fontSize = 14.sp,
            color = Color(0xFF444444)
        )
        Spacer(modifier = Modifier.weight(1f))
        // The string template turns a null phone into the text "null".
        Text("${user.value.phone}", fontWeight = FontWeight.W400, fontSize = 14.sp, color = Color(0xFFb3b3b3))
        Spacer(modifier = Modifier.width(17.dp))
    }

    Spacer(modifier = Modifier.height(17.dp))
}

@Composable
@Preview
fun UserInfoPreview() {
    // The preview renders whatever UserEntity.instance holds at preview time.
    UserInfo()
}
