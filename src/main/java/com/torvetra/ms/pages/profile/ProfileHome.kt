package com.torvetra.ms.pages.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.compose.AsyncImage

import com.torvetra.ms.DialogConfig
import com.torvetra.ms.DialogManager
import com.torvetra.ms.R
import com.torvetra.ms.components.profile.ProfileEditWindow
import com.torvetra.ms.components.utils.getScreenWidth
import com.torvetra.ms.entity.shareparam.ShareParamEntity
import com.torvetra.ms.entity.util.EventBus
import com.torvetra.ms.entity.util.TokenManager
import com.torvetra.ms.infrastructure.profile.Profile
import com.torvetra.ms.infrastructure.profile.ProfileFixedAssets
import com.torvetra.ms.infrastructure.profile.ProfileModel
import com.torvetra.ms.infrastructure.user.UserEntity

@Composable
fun ProfileHome(
    modifier: Modifier = Modifier
) {
    // Built fresh on each recomposition, so it holds no state the screen relies on between passes.
    val model = ProfileModel()
    // Starts as an empty Profile, so every field shows its gray placeholder until the first load
    // finishes.
    val state = remember { mutableStateOf(Profile()) }
    // Keyed on Unit, so the first load and both subscriptions run once each time this screen
    // enters composition, not on every recomposition.
    LaunchedEffect(Unit) {
        refreshData(state, model)
        // A successful save broadcasts this event, which reloads the data here. Both subscriptions
        // are registered under the "ProfileHome" name.
        EventBus.subscribe("event_profile_change", "ProfileHome", fn = {
            refreshData(state, model)
        })
        // Reload after login so data fetched without a token is replaced.
        EventBus.subscribe("event_login_success", "ProfileHome", fn = {
            refreshData(state, model)

        })

    }
    // Used to place the avatar from the right edge, because the Box aligns its children to
    // TopStart.
    val screenWidth = getScreenWidth()

    Column {
        Spacer(modifier = Modifier.height(117.dp))
        // 206dp is the card height and 53dp is half the 106dp avatar. The avatar can then stick up
        // 53dp above the card while staying inside this Box.
        Box(
            modifier = Modifier
                .height(206.dp + 53.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart

        ) {
            Column {
                // The weight spacer takes the 53dp left above the 206dp card, pushing the card to
                // the bottom of the Box.
                Spacer(modifier = Modifier.weight(1f))
                Profile(profile = state.value)

            }

            // The x offset puts the avatar's right edge 40dp from the screen edge. On a 360dp
            // screen: 360 - 106 - 40 = 214dp from the left.
            Box(modifier = Modifier
                .offset(screenWidth - 106.dp - 40.dp)
                .width(106.dp)
                .height(106.dp)
                .clip(RoundedCornerShape(53.dp))
                .border(
                    width = 4.dp,
                    color = Color(0xffffffff),
                    shape = RoundedCornerShape(53.dp)
                ).clickable(
                    onClick = {
                        DialogManager.showDialog(
                            DialogConfig(
                                content = {
                                    profileHeadImgSelectAction(state,model)()
                                }
                            )
                        )

                    }
                ),
                contentAlignment = Alignment.TopStart

            ) {
                // The crop fills the whole circle whatever the image's aspect ratio.
                AsyncImage(
                    model = state.value.getAvatarImg(),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(53.dp)),
                    contentScale = ContentScale.Crop
                )
            }


        }


        // Only the award and asset sections scroll. The header above stays fixed.
        val scrollState = rememberScrollState()
        Column(modifier = Modifier
            .verticalScroll(scrollState)


        ) {
            ProfileHomeAward(state)
            // A null asset list becomes an empty one, so ProfileHomeAssets shows its default
            // entries instead.
            ProfileHomeAssets(state,state.value.fixed_assets?:ArrayList())
            // Bottom space so the last entries can scroll clear of whatever is drawn over the
            // lower edge.
            Spacer(modifier = Modifier.height(150.dp))
            }


    }
}


/**
 * Clears the state, loads the profile, then publishes it through ShareParamEntity and
 * "event_share_profile_change".
 */
private fun refreshData(
    state: MutableState<Profile>,
    model: ProfileModel
) {

    // Reset before loading so stale values are not shown while the request runs.
    state.value = Profile()
    model.refreshData {
        // A null result falls back to an empty Profile, so the placeholders show instead of the
        // old data.
        state.value = it ?: Profile()
        // Store the profile before sending the event, so listeners read the new value when they
        // react.
        ShareParamEntity.shareProfile = state.value
        EventBus.sendEvent("event_share_profile_change", "")
    }
}

/**
 * Sends the current state to the model and acts only when the reply's code is 200.
 */
fun save(
    model: ProfileModel,
    state: MutableState<Profile>,
) {
    model.save(state.value) {
        // On any other reply, including null, no event is sent and the dialogs stay open.
        if (it != null && it.code == 200) {
            // The event triggers refreshData through the subscription in ProfileHome, so the
            // screen reloads from the server.
            EventBus.sendEvent("event_profile_change", "")
            // Closes every open dialog, not just the topmost.
            DialogManager.dismissDialogAll()

        }

    }
}

/**
 * White 206dp card with name, title, net assets, school and address. Empty strings show
 * placeholder text in gray.
 */
@Composable
fun Profile(
    profile: Profile,
    modifier: Modifier = Modifier
) {
    // Registered under the "Profile" name again for each loaded profile, so the handler holds the
    // current one. This event opens the edit dialog the same way the pencil icon does.
    LaunchedEffect(profile) {
        EventBus.subscribe("to_edit_profile_now", "Profile", fn = {
            clickEdit(profile = profile)

        })

    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(206.dp)
            .background(color = Color(0xffffffff)),
        contentAlignment = Alignment.TopStart
    ) {
        Column {
            Text(
                text = if (profile.name == "") "显化大师" else profile.name,
                modifier = Modifier
                    .padding(start = 23.dp)
                    .padding(top = 24.dp)
                    .clickable(
                        onClick = {}
                    ),
                fontSize = 24.sp,
                color = getFontColor(profile.name),
                fontWeight = FontWeight.Medium
            )

            Row(
                modifier = Modifier
                    .padding(start = 23.dp)
                    .padding(top = 2.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "职位：",
                    fontSize = 13.sp,
                    color = getFontColor("职位"),

                    fontWeight = FontWeight.Medium
                )
                Text(
                    text = if (profile.title == "") "CEO" else profile.title,
                    fontSize = 13.sp,
                    color = getFontColor(profile.title),
                    fontWeight = FontWeight.Medium
                )
            }
            Row(
                modifier = Modifier
                    .padding(top = 22.dp)
                    .padding(start = 23.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(
                        R.drawable.profilehome_money
                    ), contentDescription = "",
                    modifier = Modifier.width(10.dp).height(10.dp)
                )
                Text(
                    text = "净值：",
                    modifier = Modifier.padding(start = 4.dp),
                    fontSize = 12.sp,
                    style = TextStyle(lineHeight = 17.sp),
                    maxLines = 1,
                    fontWeight = FontWeight(400),
                    color = Color(0xFF444444),
                )
                Text(
                    text = if (profile.net_assets == "") "80亿" else profile.net_assets,
                    modifier = Modifier.padding(start = 4.dp),
                    fontSize = 12.sp,
                    color = getFontColor(profile.net_assets),
                    fontWeight = FontWeight(400)
                )
            }

            Row(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .padding(start = 23.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(
                        R.drawable.profilehome_school
                    ), contentDescription = "",
                    modifier = Modifier.width(10.dp).height(10.dp)
                )
                Text(
                    text = "毕业于：",
                    modifier = Modifier.padding(start = 4.dp),
                    fontSize = 12.sp,
                    style = TextStyle(lineHeight = 17.sp),
                    maxLines = 1,
                    fontWeight = FontWeight(400),
                    color = Color(0xFF444444),
                )
                Text(
                    text = if (profile.graduated_from == "") "斯坦福大学" else profile.graduated_from,
                    modifier = Modifier.padding(start = 4.dp),
                    fontSize = 12.sp,
                    color = getFontColor(profile.graduated_from),
                    fontWeight = FontWeight(400)
                )

            }

            Row(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .padding(start = 23.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(
                        R.drawable.profilehome_address
                    ), contentDescription = "",
                    modifier = Modifier.width(10.dp).height(10.dp)
                )
                Text(
                    text = "住址：",
                    modifier = Modifier.padding(start = 4.dp),
                    fontSize = 12.sp,
                    style = TextStyle(lineHeight = 17.sp),
                    maxLines = 1,
                    fontWeight = FontWeight(400),
                    color = Color(0xFF444444),
                )
                Text(
                    text = if (profile.address == "") "纽约上东区麦迪逊大街88号" else profile.address,
                    modifier = Modifier.padding(start = 4.dp),
                    fontSize = 12.sp,
                    color = getFontColor(profile.address),
                    fontWeight = FontWeight(400)
                )
                // Pushes the edit icon to the right end of the address row.
                Spacer(modifier = Modifier.weight(1f))


                Image(
                    painter = painterResource(
                        R.drawable.profilehome_write
                    ), contentDescription = "",
                    modifier = Modifier
                        .width(15.dp)
                        .height(15.dp)
                        .clickable(
                            onClick = {
                                clickEdit(profile)

                            }
                        )

                )

                Spacer(modifier = Modifier.width(15.dp))

            }


        }
    }

}

/**
 * Opens the edit dialog for the given profile, but only after the token check passes.
 */
private fun clickEdit(profile: Profile) {
    // When the check fails, nothing is stored and no dialog opens.
    if (!TokenManager.checkTokenAndPop()) {
        return
    }
    // ProfileEdit takes no arguments, so the profile must be stored here before the dialog is
    // shown.
    ShareParamEntity.toProfileEdit = profile
    DialogManager.showDialog(DialogConfig(content = { ProfileEditWindow() }))
}

// Lighter gray for empty values, dark gray for filled ones
private fun getFontColor(text: String?): Color {
    // Only an exact empty string counts as empty. A null value gets the dark color.
    return if (text == "") {
        Color(0xFFA3A3A3)
    } else {
        Color(0xFF444444)
    }

}

/**
 * Awards section: the user's awards, or the profile's default awards in gray when the list is
 * empty.
 */
@Composable
fun ProfileHomeAward(
    profile: State<Profile>
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp)
            .background(color = Color(0xffffffff)),
        contentAlignment = Alignment.TopStart
    ) {
        Column {
            Row(
                modifier = Modifier
                    .padding(start = 23.dp)
                    .padding(top = 20.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "奖项",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
                Spacer(modifier = Modifier.width(8.dp))
                Image(
                    painter = painterResource(
                        if (UserEntity.instance.isVip()) R.drawable.profilehome_openlock else R.drawable.profilehome_lock
                    ),
                    contentDescription = "",
                    modifier = Modifier
                        .width(11.dp)
                        .height(14.dp)
                )

                Spacer(modifier = Modifier.weight(1f))

                Image(
                    painter = painterResource(
                        R.drawable.profilehome_add
                    ), contentDescription = "",
                    modifier = Modifier
                        .clickable(
                            onClick = {
                                awardClickEdit(profile)

                            }
                        )
                        .width(14.dp)
                        .height(14.dp)

                )
                Spacer(modifier = Modifier.width(15.dp))

            }
            Spacer(modifier = Modifier.height(20.dp))

            // A null award list draws nothing here.
            profile.value.awards?.forEach {
                Column {
                    Row(
                        modifier = Modifier
                            .padding(start = 23.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(
                                R.drawable.profilehome_medal
                            ), contentDescription = "",
                            modifier = Modifier
                                .width(12.dp)
                                .height(17.dp)

                        )
                        Text(
                            text = it.title ?: "",
                            fontSize = 14.sp,
                            fontWeight = FontWeight(400),
                            modifier = Modifier.padding(start = 4.dp),

                            )

                    }
                    // A null desc is not equal to "", so it still adds an empty text line.
                    if (it.desc != "") {
                        Text(
                            text = it.desc ?: "",
                            fontSize = 13.sp,
                            fontWeight = FontWeight(400),
                            color = Color(0xFF949494),
                            modifier = Modifier
                                .padding(start = 39.dp)
                                .padding(top = 2.dp)

                        )

                    }
                }

                Spacer(modifier = Modifier.height(20.dp))
            }

            // True only for an empty, non-null list. A null list shows neither real nor default
            // awards.
            if (profile.value.awards?.size == 0) {
                profile.value.getDefaultAward().forEach {
                    Column {
                        Row(
                            modifier = Modifier
                                .padding(start = 23.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                painter = painterResource(
                                    R.drawable.profilehome_medal
                                ), contentDescription = "",
                                modifier = Modifier
                                    .width(12.dp)
                                    .height(17.dp)

                            )
                            Text(
                                text = it.title ?: "",
                                fontSize = 14.sp,
                                color = Color(0xFFA3A3A3),
                                fontWeight = FontWeight(400),
                                modifier = Modifier.padding(start = 4.dp),

                                )

                        }
                    }

                    Spacer(modifier = Modifier.height(20.dp))
                }
            }

        }


    }

}

/**
 * Same flow as clickEdit, but reads the profile from the State at click time.
 */
private fun awardClickEdit(state: State<Profile>) {
    if (!TokenManager.checkTokenAndPop()) {
        return
    }
    ShareParamEntity.toProfileEdit = state.value
    DialogManager.showDialog(DialogConfig(content = { ProfileEditWindow() }))
}

/**
 * Assets section: the given assets, or the profile's default assets in gray when the list is
 * empty.
 */
@Composable
fun ProfileHomeAssets(
    profile: State<Profile>,
    assets: List<ProfileFixedAssets>
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp)
            .background(color = Color(0xffffffff)),
        contentAlignment = Alignment.TopStart
    ) {
        Column {
            Row(
                modifier = Modifier
                    .padding(start = 23.dp)
                    .padding(top = 20.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "资产",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
                Spacer(modifier = Modifier.width(8.dp))
                Image(
                    painter = painterResource(
                        if (UserEntity.instance.isVip()) R.drawable.profilehome_openlock else R.drawable.profilehome_lock
                    ),
                    contentDescription = "",
                    modifier = Modifier
                        .width(11.dp)
                        .height(14.dp)
                )

                Spacer(modifier = Modifier.weight(1f))

                Image(
                    painter = painterResource(
                        R.drawable.profilehome_add
                    ), contentDescription = "",
                    modifier = Modifier
                        .clickable(
                            onClick = {
                                assetsClickEdit(profile)

                            }
                        )
                        .width(14.dp)
                        .height(14.dp)

                )
                Spacer(modifier = Modifier.width(15.dp))

            }

            // Each entry's icon is a drawable resource id, not a URL. The image, if any, is loaded
            // remotely.
            assets.forEach {
                Row(
                    modifier = Modifier
                        .padding(start = 23.dp)
                        .padding(top = 20.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    Column {
                        Row(
                            modifier = Modifier.height(20.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                painter = painterResource(
                                    it.getIcon()
                                ), contentDescription = "",
                                modifier = Modifier
                                    .width(16.dp)
                                    .height(16.dp)

                            )
                            Text(
                                text = it.title ?: "",
                                fontSize = 14.sp,
                                fontWeight = FontWeight(400),
                                modifier = Modifier.padding(start = 8.dp)

                            )

                        }

                        Text(
                            text = it.desc ?: "",
                            fontSize = 10.sp,
                            fontWeight = FontWeight(400),
                            color = Color(0xFF949494),
                            modifier = Modifier
                                .padding(start = 24.dp)
                                .padding(top = 2.dp)

                        )
                    }
                    // Pushes the thumbnail to the right, leaving a 29dp margin after it.
                    Spacer(modifier = Modifier.weight(1f))
                    // Only an empty string hides the thumbnail. A null img still creates the
                    // AsyncImage.
                    if (it.img != ""){
                        AsyncImage(
                            model = it.img,
                            contentDescription = "",
                            modifier = Modifier
                                .width(68.dp)
                                .height(78.dp)
                                .clip(RoundedCornerShape(8.dp)),
                            contentScale = ContentScale.Crop
                        )
                    }

                    Spacer(modifier = Modifier.width(29.dp))

                }
                Spacer(modifier = Modifier.height(20.dp))

            }

            // Assets arrive as a non-null list, so an empty one always shows the defaults.
            if (assets.size == 0) {
                profile.value.getDefaultAssets().forEach {
                    Row(
                        modifier = Modifier
                            .padding(start = 23.dp)
                            .padding(top = 20.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        Column {
                            Row(
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Image(
                                    painter = painterResource(
                                        it.getIcon()
                                    ), contentDescription = "",
                                    modifier = Modifier
                                        .width(16.dp)
                                        .height(16.dp)

                                )
                                Text(
                                    text = it.title,
                                    fontSize = 14.sp,
                                    color = Color(0xFFA3A3A3),

                                    fontWeight = FontWeight(400),
                                    modifier = Modifier.padding(start = 8.dp)

                                )

                            }

                            Text(
                                text = it.desc ?: "",
                                fontSize = 10.sp,
                                fontWeight = FontWeight(400),
                                color = Color(0xFF949494),
                                modifier = Modifier
                                    .padding(start = 24.dp)
                                    .padding(top = 2.dp)

                            )
                        }

                        Spacer(modifier = Modifier.width(29.dp))

                    }
                    Spacer(modifier = Modifier.height(20.dp))

                }
            }

        }


    }

}

/**
 * Same flow as awardClickEdit, and opens the same edit dialog.
 */
private fun assetsClickEdit(profile: State<Profile>) {
    if (!TokenManager.checkTokenAndPop()) {
        return
    }
    ShareParamEntity.toProfileEdit = profile.value
    DialogManager.showDialog(DialogConfig(content = { ProfileEditWindow() }))
}

/**
 * Three composable lambdas that all show ProfileEditWindow, one for each way into the edit dialog
 * on this screen (the pencil icon, the award add icon and the assets add icon); each is created
 * once and reused rather than rebuilt per recomposition.
 */
object ProfileEditDialogContents {
    @JvmField
    val profileEdit: @Composable () -> Unit = {
        ProfileEditWindow()
    }

    @JvmField
    val awardEdit: @Composable () -> Unit = {
        ProfileEditWindow()
    }

    @JvmField
    val assetsEdit: @Composable () -> Unit = {
        ProfileEditWindow()
    }
}

@Preview
@Composable
fun ProfileHomePreview() {


    ProfileHome()


}
