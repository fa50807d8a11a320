package com.torvetra.ms.components.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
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
import coil3.compose.AsyncImage
import com.torvetra.ms.DialogConfig
import com.torvetra.ms.DialogManager
import com.torvetra.ms.R
import com.torvetra.ms.components.user.HeadImgSelectPop
import com.torvetra.ms.components.utils.Input
import com.torvetra.ms.components.utils.getScreenHeight
import com.torvetra.ms.components.utils.getScreenWidth
import com.torvetra.ms.entity.shareparam.ShareParamEntity
import com.torvetra.ms.entity.util.EventBus
import com.torvetra.ms.entity.util.ToastUtil
import com.torvetra.ms.infrastructure.profile.Profile
import com.torvetra.ms.infrastructure.profile.ProfileAwards
import com.torvetra.ms.infrastructure.profile.ProfileFixedAssets
import com.torvetra.ms.infrastructure.profile.ProfileModel

/**
 * Sheet editing the profile stored in ShareParamEntity.toProfileEdit: avatar, the text fields,
 * awards and fixed assets. Saving sends the whole profile; "edit_profile_closed" goes out whenever
 * the sheet leaves the screen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileEditWindow() {
    val model = remember { ProfileModel() }
    // Works on a copy, so cancelling leaves ShareParamEntity.toProfileEdit as it was. Every award
    // and asset edit below builds a new list and never changes the shared lists in place.
    val profile = remember { mutableStateOf(ShareParamEntity.toProfileEdit.copy()) }
    // The six text fields live in their own states and are merged into the profile only at save.
    // Avatar, award and asset edits go into profile.value directly.
    val name = remember { mutableStateOf(profile.value.name) }
    val title = remember { mutableStateOf(profile.value.title) }
    val netAssets = remember { mutableStateOf(profile.value.net_assets) }
    val graduatedFrom = remember { mutableStateOf(profile.value.graduated_from) }
    val address = remember { mutableStateOf(profile.value.address) }
    val spouse = remember { mutableStateOf(profile.value.spouse) }
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Runs once when the sheet enters composition. An empty string means there is nothing to show
    // today.
    LaunchedEffect(Unit) {
        // 档案鼓舞文字, at most once a day
        val motivateStr = ShareParamEntity.motivateEntity.getMotivateProfile()
        if (motivateStr != "") {
            DialogManager.showDialog(DialogConfig(content = { ProfileEditWindowMotivate(motivateStr) }))
        }
    }
    // Fires however the sheet leaves: cancel, swipe down, back press, or the close after a
    // successful save.
    DisposableEffect(Unit) {
        onDispose { EventBus.sendEvent("edit_profile_closed", "") }
    }

    ModalBottomSheet(
        onDismissRequest = { DialogManager.dismissDialog() },
        sheetState = sheetState,
        shape = RoundedCornerShape(13.dp),
        containerColor = Color.White,
        contentWindowInsets = { WindowInsets(0, 0, 0, 0) }
    ) {
        // The sheet is the screen height minus 85dp. The weighted scroll area takes what the
        // header and buttons leave, so the buttons stay pinned at the bottom.
        Column(modifier = Modifier.height(getScreenHeight() - 85.dp)) {
            Row(modifier = Modifier.padding(top = 4.dp)) {
                Spacer(modifier = Modifier.weight(1f))
                Text("编辑您的梦想档案", color = Color(0xFF717171), fontSize = 11.sp, fontWeight = FontWeight.Medium)
                Spacer(modifier = Modifier.weight(1f))
            }
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 22.dp)
            ) {
                Row(modifier = Modifier.padding(top = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text("头像", color = Color(0xFF444444), fontSize = 14.sp, fontWeight = FontWeight.Medium)
                    Spacer(modifier = Modifier.weight(1f))
                    AsyncImage(
                        model = profile.value.getAvatarImg(), contentDescription = "",
                        modifier = Modifier
                            .size(56.dp)
                            .clip(RoundedCornerShape(28.dp))
                            .clickable {
                                DialogManager.showDialog(DialogConfig(content = {
                                    HeadImgSelectPop { headImg ->
                                        profile.value = profile.value.copy(avatar = headImg)
                                        DialogManager.dismissDialog()
                                    }
                                }))
                            },
                        contentScale = ContentScale.Crop
                    )
                }
                ProfileEditField("姓名", "显化大师", name)
                ProfileEditField("职位", "CEO", title)
                ProfileEditField("净值", "80亿", netAssets)
                ProfileEditField("毕业于", "斯坦福大学", graduatedFrom)
                ProfileEditField("住址", "纽约上东区麦迪逊大街88号", address)
                ProfileEditField("配偶", "", spouse)

                ProfileEditSectionTitle("奖项") {
                    // Null awards are treated as an empty list, and a blank award is appended at
                    // the end.
                    profile.value = profile.value.copy(awards = (profile.value.awards ?: listOf()) + ProfileAwards())
                }
                (profile.value.awards ?: listOf()).forEachIndexed { index, award ->
                    ProfileEditAward(index, award, profile)
                }

                ProfileEditSectionTitle("资产") {
                    DialogManager.showDialog(DialogConfig(content = {
                        ProfileEditAssetsListAddWindow(profile.value) {
                            // The add window returns the whole asset list, which replaces
                            // fixed_assets rather than being appended to it.
                            profile.value = profile.value.copy(fixed_assets = it)
                        }
                    }))
                }
                (profile.value.fixed_assets ?: listOf()).forEachIndexed { index, assets ->
                    ProfileEditAssets(index, assets, profile)
                }
                Spacer(modifier = Modifier.height(30.dp))
            }
            Row(modifier = Modifier.padding(top = 8.dp, bottom = 30.dp), horizontalArrangement = Arrangement.Start) {
                Spacer(modifier = Modifier.weight(1f))
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .clip(RoundedCornerShape(10.dp))
                        .background(Color(0xFFE6E6E6))
                        .width(140.dp)
                        .height(40.dp)
                        .clickable { DialogManager.dismissDialog() }
                ) {
                    Text("取消", color = Color(0xFF989898), fontSize = 14.sp, fontWeight = FontWeight.Medium)
                }
                Spacer(modifier = Modifier.width(21.dp))
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .clip(RoundedCornerShape(10.dp))
                        .background(Color(0xFFA49FD2))
                        .width(140.dp)
                        .height(40.dp)
                        .clickable {
                            // Builds the profile to send from the text states. profile.value
                            // itself is not updated, so a failed save keeps the edits on screen.
                            profileEditSave(
                                model, profile.value.copy(
                                    name = name.value, title = title.value, net_assets = netAssets.value,
                                    graduated_from = graduatedFrom.value, address = address.value, spouse = spouse.value
                                )
                            )
                        }
                ) {
                    Text("保存", color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Medium)
                }
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }
}

/**
 * Same outcome as ProfileHome's save: on code 200 the profile page reloads and every dialog closes.
 */
private fun profileEditSave(model: ProfileModel, profile: Profile) {
    model.save(profile) {
        // Unlike the scene create callback, the response is used without a null check here.
        if (it.code == 200) {
            EventBus.sendEvent("event_profile_change", "")
            // This also takes down this sheet, which sends "edit_profile_closed" through
            // onDispose.
            DialogManager.dismissDialogAll()
        } else {
            // An empty msg is treated like a missing one, so the toast always has text.
            ToastUtil.Toast(it.msg?.ifEmpty { null } ?: "网络错误")
        }
    }
}

@Composable
private fun ProfileEditField(label: String, hint: String, value: MutableState<String>) {
    Row(modifier = Modifier.padding(top = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(label, modifier = Modifier.width(60.dp), color = Color(0xFF444444), fontSize = 14.sp, fontWeight = FontWeight.Medium)
        Box(modifier = Modifier.weight(1f)) {
            Input(hint = hint, text = value, textChange = {}, height = 36.dp, backgroundColor = Color(0xFFF9F9F9), maxLength = 30)
        }
    }
}

@Composable
private fun ProfileEditSectionTitle(title: String, onAdd: () -> Unit) {
    Row(modifier = Modifier.padding(top = 24.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(title, fontSize = 16.sp, fontWeight = FontWeight.Medium)
        Spacer(modifier = Modifier.weight(1f))
        Image(
            painter = painterResource(R.drawable.profilehome_add), contentDescription = "",
            modifier = Modifier
                .size(14.dp)
                .clickable(onClick = onAdd)
        )
    }
}

@Composable
private fun ProfileEditAward(index: Int, award: ProfileAwards, profile: MutableState<Profile>) {
    // Keyed on index and award. After a delete shifts rows up, or an edit replaces the award, the
    // text state is re-read from the current award instead of keeping the old row's text.
    val awardTitle = remember(index, award) { mutableStateOf(award.title ?: "") }
    val awardDesc = remember(index, award) { mutableStateOf(award.desc ?: "") }
    // Each edit writes a changed copy of the award into a new list, so the profile state changes.
    val change = { changed: ProfileAwards ->
        profile.value = profile.value.copy(awards = (profile.value.awards ?: listOf()).toMutableList().also { it[index] = changed })
    }
    Row(modifier = Modifier.padding(top = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        Image(
            painter = painterResource(R.drawable.profilehome_medal), contentDescription = "",
            modifier = Modifier
                .width(12.dp)
                .height(17.dp)
        )
        Column(modifier = Modifier.weight(1f).padding(horizontal = 8.dp)) {
            // Each copy starts from the award of this composition. After a title edit the row
            // recomposes with the new award, so a later desc edit keeps the title.
            Input(hint = "奖项名称", text = awardTitle, textChange = { change(award.copy(title = it)) }, height = 36.dp, backgroundColor = Color(0xFFF9F9F9), maxLength = 20)
            Spacer(modifier = Modifier.height(6.dp))
            Input(hint = "奖项描述", text = awardDesc, textChange = { change(award.copy(desc = it)) }, height = 36.dp, backgroundColor = Color(0xFFF9F9F9), maxLength = 30)
        }
        Image(
            painter = painterResource(R.drawable.profile_minus), contentDescription = "",
            modifier = Modifier
                .size(16.dp)
                .clickable {
                    // Removes only this index, and later rows move up by one.
                    profile.value = profile.value.copy(awards = (profile.value.awards ?: listOf()).filterIndexed { i, _ -> i != index })
                }
        )
    }
}

@Composable
private fun ProfileEditAssets(index: Int, assets: ProfileFixedAssets, profile: MutableState<Profile>) {
    // Keyed the same way as the award fields, so a shifted or changed asset re-reads its desc.
    val assetsDesc = remember(index, assets) { mutableStateOf(assets.desc) }
    val change = { changed: ProfileFixedAssets ->
        profile.value = profile.value.copy(fixed_assets = (profile.value.fixed_assets ?: listOf()).toMutableList().also { it[index] = changed })
    }
    Row(modifier = Modifier.padding(top = 12.dp), verticalAlignment = Alignment.Top) {
        // Screen width minus 44dp of side padding, the 68dp image, two 12dp spacers and the 16dp
        // minus icon. On a 360dp screen that is 208dp.
        Column(modifier = Modifier.width(getScreenWidth() - 44.dp - 68.dp - 24.dp - 16.dp)) {
            Row(modifier = Modifier.height(20.dp), verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(assets.getIcon()), contentDescription = "",
                    modifier = Modifier.size(16.dp)
                )
                Text(assets.title, fontSize = 14.sp, modifier = Modifier.padding(start = 8.dp))
            }
            Spacer(modifier = Modifier.height(6.dp))
            Input(hint = "资产描述", text = assetsDesc, textChange = { change(assets.copy(desc = it)) }, height = 36.dp, backgroundColor = Color(0xFFF9F9F9), maxLength = 40)
        }
        Spacer(modifier = Modifier.width(12.dp))
        // Opens the image choice for this asset; the chosen URL becomes the asset's img.
        Box(modifier = Modifier.clickable {
            // A fresh state per click, seeded with the asset as it is now.
            val assetsState = mutableStateOf(assets)
            DialogManager.showDialog(DialogConfig(content = {
                FixAssetsImgContent(assetsState) { change(assets.copy(img = it)) }
            }))
        }) {
            // An empty img shows the add placeholder instead of loading a URL.
            if (assets.img != "") {
                AsyncImage(
                    model = assets.img, contentDescription = "",
                    modifier = Modifier
                        .width(68.dp)
                        .height(78.dp)
                        .clip(RoundedCornerShape(8.dp)),
                    contentScale = ContentScale.Crop
                )
            } else {
                Image(
                    painter = painterResource(R.drawable.profileedit_noimgadd), contentDescription = "",
                    modifier = Modifier
                        .width(68.dp)
                        .height(78.dp)
                )
            }
        }
        Spacer(modifier = Modifier.width(12.dp))
        Image(
            painter = painterResource(R.drawable.profile_minus), contentDescription = "",
            modifier = Modifier
                .size(16.dp)
                .clickable {
                    // Same rule as award removal: only this index goes, and the rows below move
                    // up.
                    profile.value = profile.value.copy(fixed_assets = (profile.value.fixed_assets ?: listOf()).filterIndexed { i, _ -> i != index })
                }
        )
    }
}
