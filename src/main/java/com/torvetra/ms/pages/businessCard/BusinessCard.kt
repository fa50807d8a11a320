package com.torvetra.ms.pages.businessCard

import android.annotation.SuppressLint
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.smarttoolfactory.screenshot.ScreenshotBox
import com.smarttoolfactory.screenshot.ScreenshotState
import com.smarttoolfactory.screenshot.rememberScreenshotState
import com.torvetra.ms.R
import com.torvetra.ms.components.utils.Input
import com.torvetra.ms.components.utils.MultiLineInput
import com.torvetra.ms.components.utils.TitleBar
import com.torvetra.ms.entity.shareparam.ShareParamEntity
import com.torvetra.ms.entity.util.EventBus
import com.torvetra.ms.entity.util.saveImageBitmapToGallery
import com.torvetra.ms.infrastructure.buryingPoint.UserActionModel
import com.torvetra.ms.infrastructure.buryingPoint.UserActionSubmitReq
import com.torvetra.ms.infrastructure.businessCard.BusinessCardModel
import com.torvetra.ms.infrastructure.businessCard.BusinessCardSaveReq
import com.torvetra.ms.infrastructure.profile.Profile
import com.torvetra.ms.infrastructure.user.UserEntity

@SuppressLint("UnrememberedMutableState")
@Composable
fun BusinessCard() {
	val zScreenshotState = rememberScreenshotState()
	val fScreenshotState = rememberScreenshotState()

	val context = LocalContext.current
	// Both cards are saved; the toast is shown once the second save completes
	var saveOkCount = 0
	// This runs on every change of the back card's bitmap, including the initial null, so the
	// submit at the end also fires on first composition, not only after a capture.
	LaunchedEffect(fScreenshotState.imageBitmap) {
		if (fScreenshotState.imageBitmap != null) {
			// The "123" argument and the callback are passed through unchanged; the callback takes
			// part in the shared counter, so the toast appears after whichever of the two saves
			// finishes second.
			saveImageBitmapToGallery(context, fScreenshotState.imageBitmap!!, "123") {
				// The first completed save only bumps the counter, and the second shows the toast
				// and resets it to zero so the next pair of saves starts fresh.
				if (saveOkCount == 0) {
					saveOkCount += 1
				} else {
					Toast.makeText(context, "图片保存成功", Toast.LENGTH_SHORT).show()
					saveOkCount = 0
				}

			}
		}
		UserActionModel.instance.submit(UserActionSubmitReq(2))
	}

	// Keyed on the front card's bitmap, so it re-runs each time a new capture replaces it; a null
	// bitmap saves nothing.
	LaunchedEffect(zScreenshotState.imageBitmap) {
		if (zScreenshotState.imageBitmap != null) {
			saveImageBitmapToGallery(context, zScreenshotState.imageBitmap!!, "123") {
				if (saveOkCount == 0) {
					saveOkCount += 1
				} else {
					Toast.makeText(context, "图片保存成功", Toast.LENGTH_SHORT).show()
					saveOkCount = 0
				}
			}
		}
	}

	Column(Modifier.fillMaxHeight().background(Color(0xfff6f3ee))) {
		TitleBar(titleImg = R.drawable.titlebar_cardpro)
		Spacer(Modifier.height(37.dp))
		// The weighted spacers centre each fixed 333dp card within the row.
		Row { Spacer(Modifier.weight(1f));BusinessCardZ(zScreenshotState); Spacer(Modifier.weight(1f)) }
		Spacer(Modifier.height(15.dp))
		Row { Spacer(Modifier.weight(1f));BusinessCardF(fScreenshotState); Spacer(Modifier.weight(1f)) }
		// The 120dp top padding places the button well below the stacked cards. The weighted
		// spacers on both sides centre it horizontally.
		Row(Modifier.padding(top = 120.dp)) {
			Spacer(Modifier.weight(1f))
			Box(Modifier.height(40.dp).width(139.dp).clip(RoundedCornerShape(10.dp))
				.background(Color(0xffaca7da))
				.clickable {
					UserActionModel.instance.submit(UserActionSubmitReq(3))
					// The save request is sent before any capture. Code 1019 shows the member
					// prompt and stops, so neither card is captured; only code 200 triggers the
					// captures, and any other code or a null response does nothing.
					BusinessCardModel().save(BusinessCardSaveReq("")) {
						if (it?.code == 1019) {
							UserEntity.instance.showVipPop("会员可无限制作名片哦～")
							return@save
						}
						if (it?.code == 200) {
							// Each capture updates its state's bitmap, which restarts the matching
							// effect above and writes that card to the gallery.
							zScreenshotState.capture()
							fScreenshotState.capture()
						}
					}

				}, contentAlignment = Alignment.Center) {
				Text(
					"保存到相册",
					color = Color(0xff4e4e4e),
					fontSize = 14.sp,
					fontWeight = FontWeight.Medium
				)
			}
			Spacer(Modifier.weight(1f))
		}
	}
}

@Composable
fun BusinessCardF(screenshotState: ScreenshotState) {
	// A var, so the subscription below can point the avatar at the latest shared profile.
	var profile = ShareParamEntity.shareProfile
	val nameState = remember { mutableStateOf("") }
	val titleState = remember { mutableStateOf("") }

	// Runs once per composition entry. It fills the fields from the current profile, then refills
	// them whenever the profile-change event fires. The "BusinessCardF" tag keeps this subscriber
	// separate from the front card's.
	LaunchedEffect(Unit) {
		initFData(nameState, profile, titleState)
		EventBus.subscribe("event_share_profile_change", "BusinessCardF") {
			profile = ShareParamEntity.shareProfile
			initFData(nameState, profile, titleState)
		}
	}
	ScreenshotBox(screenshotState = screenshotState) {
		Box(contentAlignment = Alignment.TopStart) {
			Image(
				painter = painterResource(R.drawable.businesscard_f),
				contentDescription = "",
				modifier = Modifier.width(333.dp).height(183.dp),
				contentScale = ContentScale.FillWidth
			)

			//头像
			Box(Modifier.padding(start = 77.5.dp, top = 63.25.dp).size(57.dp)) {
				// Reads the profile captured by this composition. The avatar follows the updated
				// profile only when something else causes a recomposition.
				AsyncImage(profile.avatar,
					contentDescription = "",
					modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(29.dp)),
					contentScale = ContentScale.Crop)
			}

			// The offsets place the text to the right of the 57dp avatar on the fixed 333×183dp
			// background.
			Column(Modifier.padding(start = 150.dp, top = 72.dp).width(170.dp)) {
				Input("名字", nameState, {}, height = 25.dp, backgroundColor = Color.Transparent,
					fontSize = 18, fontWeight = FontWeight.SemiBold)
				Input("职位", titleState, {}, height = 15.dp, backgroundColor = Color.Transparent,
					fontSize = 9, textColor = Color(0xff5d5d5d))
			}

		}
	}
}

/**
 * This overwrites any text typed into the name and title fields.
 */
private fun initFData(nameState: MutableState<String>, profile: Profile, titleState : MutableState<String>) {
	nameState.value = profile.name
	titleState.value = profile.title
}

@SuppressLint("VisibleForTests")
@Composable
fun BusinessCardZ(screenshotState: ScreenshotState) {
	// As on the back card, this is reassigned by the event callback, and the "BusinessCardZ" tag
	// keeps the subscription apart from the back card's.
	var profile = ShareParamEntity.shareProfile
	val nameState = remember { mutableStateOf("") }
	val titleState = remember { mutableStateOf("") }
	// The section titles are fixed defaults that the profile never overwrites. Only the
	// description fields come from the profile.
	val fixAssetsTitleState = remember { mutableStateOf("固定资产") }
	val fixAssetsDescState = remember { mutableStateOf("") }
	val awardTitleState = remember { mutableStateOf("获奖") }
	val awardDescState = remember { mutableStateOf("") }
	val netAssetsTitleState = remember { mutableStateOf("净资产") }
	val netAssetsDescState = remember { mutableStateOf("") }
	val addressTitleState = remember { mutableStateOf("住址") }
	val addressDescState = remember { mutableStateOf("") }
	val graduateTitleState = remember { mutableStateOf("毕业于") }
	val graduateDescState = remember { mutableStateOf("") }

	LaunchedEffect(Unit) {
		initZData(nameState, profile, titleState, fixAssetsDescState, awardDescState, netAssetsDescState, addressDescState, graduateDescState)
		EventBus.subscribe("event_share_profile_change", "BusinessCardZ") {
			profile = ShareParamEntity.shareProfile
			initZData(nameState, profile, titleState, fixAssetsDescState, awardDescState, netAssetsDescState, addressDescState, graduateDescState)
		}
	}
	ScreenshotBox(screenshotState = screenshotState) {
		Box(contentAlignment = Alignment.TopStart) {
			Image(
				painter = painterResource(R.drawable.businesscard_z),
				contentDescription = "",
				modifier = Modifier.width(333.dp).height(183.dp),
				contentScale = ContentScale.FillWidth
			)
			// The left column block overlaps the right one in the same Box. The 228dp start
			// padding on the right blocks keeps them from colliding within the 333dp width.
			Column() {
				Column(Modifier.padding(top = 25.dp, start = 12.dp).width(150.dp)) {
					Input("名字", nameState, {}, height = 20.dp, backgroundColor = Color.Transparent, fontSize = 14)
					Input("职位", titleState, {}, height = 14.dp, backgroundColor = Color.Transparent, fontSize = 10)
				}

				Column(Modifier.padding(top = 11.dp, start = 12.dp).width(180.dp)) {
					Input(text = fixAssetsTitleState, textChange = {}, height = 13.dp, backgroundColor = Color.Transparent, fontSize = 9, fontWeight = FontWeight.Medium)
					Spacer(modifier = Modifier.height(4.dp))
					MultiLineInput(text = fixAssetsDescState, textChange = {}, height = 30.dp, backgroundColor = Color.Transparent,
						fontSize = 7, textColor = Color(0xff9f9f9f), fontWeight = FontWeight.W400)
				}
				Column(Modifier.padding(top = 10.dp, start = 12.dp).width(180.dp)) {
					Input(text = awardTitleState, textChange = {}, height = 13.dp, backgroundColor = Color.Transparent, fontSize = 9, fontWeight = FontWeight.Medium)
					Spacer(modifier = Modifier.height(4.dp))
					MultiLineInput(text = awardDescState, textChange = {}, height = 20.dp, backgroundColor = Color.Transparent,
						fontSize = 7, textColor = Color(0xff9f9f9f), fontWeight = FontWeight.W400)
			 	}
			}

			Column() {
				Column(Modifier.padding(top = 25.dp, start = 228.dp).width(90.dp)) {
					Input(text = netAssetsTitleState, textChange = {}, height = 9.dp, backgroundColor = Color.Transparent, fontSize = 7, textColor = Color(0xff545454), fontWeight = FontWeight.Medium)
					Input(text = netAssetsDescState, textChange = {}, height = 9.dp, backgroundColor = Color.Transparent, fontSize = 7, textColor = Color(0xff9f9f9f), fontWeight = FontWeight.W400)
				}
				Column(Modifier.padding(top = 7.dp, start = 228.dp).width(90.dp)) {
					Input(text = addressTitleState, textChange = {}, height = 9.dp, backgroundColor = Color.Transparent, fontSize = 7, textColor = Color(0xff545454), fontWeight = FontWeight.Medium)
					Input(text = addressDescState, textChange = {}, height = 9.dp, backgroundColor = Color.Transparent, fontSize = 7, textColor = Color(0xff9f9f9f), fontWeight = FontWeight.W400)
				}
				Column(Modifier.padding(top = 7.dp, start = 228.dp).width(90.dp)) {
					Input(text = graduateTitleState, textChange = {}, height = 9.dp, backgroundColor = Color.Transparent, fontSize = 7, textColor = Color(0xff545454), fontWeight = FontWeight.Medium)
					Input(text = graduateDescState, textChange = {}, height = 9.dp, backgroundColor = Color.Transparent, fontSize = 7, textColor = Color(0xff9f9f9f), fontWeight = FontWeight.W400)
				}
			}


		}
	}
}

/**
 * This overwrites every description field from the profile. The list-based fields are left
 * untouched when their list is null or empty.
 */
private fun initZData(nameState: MutableState<String>, profile: Profile, titleState : MutableState<String>,fixAssetsDescState : MutableState<String>,awardDescState : MutableState<String>, netAssetsDescState : MutableState<String>, addressDescState : MutableState<String>, graduateDescState : MutableState<String>) {
    nameState.value = profile.name
    titleState.value = profile.title
    // The null check and the isNotEmpty check together skip an empty list. The description state
    // then keeps its previous text instead of being cleared.
    if (profile.fixed_assets != null && profile.fixed_assets?.isNotEmpty() == true) {
        var fixedAssetsText = ""
        profile.fixed_assets?.map { it.copy() }?.forEach() {
			// Spaces are stripped from copies of the entries, so the shared profile, which the
			// profile page shows, keeps its text.
			it.title = it.title.replace(" ","")
			it.desc = it.desc.replace(" ","")
			// Entries without a title are skipped
			if (it.title == "" && it.desc == "") {

			}else if (it.title == "") {

			}else if (it.desc == "") {
				// An entry with a title but no description is listed by title alone. For example,
				// entries ("房", "") and ("车", "一辆") build "房、车:一辆、" before the trailing separator
				// is cut.
				fixedAssetsText += "${it.title}、"
			} else {
				fixedAssetsText += "${it.title}:${it.desc}、"
			}
        }
		// This drops the final "、" left after the last entry. The guard keeps substring from
		// failing when every entry was skipped and fixedAssetsText is empty.
		if (fixedAssetsText.isNotEmpty()) fixedAssetsText = fixedAssetsText.substring(0,fixedAssetsText.length - 1)
        fixAssetsDescState.value = fixedAssetsText
    }
    if (profile.awards != null && profile.awards?.isNotEmpty() == true) {
        var awardsText = ""
		profile.awards?.map { it.copy() }?.forEach() {
			// Award titles and descriptions are nullable; a null one counts as empty.
			it.title = it.title?.replace(" ","") ?: ""
			it.desc = it.desc?.replace(" ","") ?: ""
			if (it.title == "" && it.desc == "") {

			}else if (it.title == "") {

			}else if (it.desc == "") {
				awardsText += "${it.title}、"
			} else {
				awardsText += "${it.title}:${it.desc}、"
			}
        }
		if (awardsText.isNotEmpty()) awardsText = awardsText.substring(0,awardsText.length - 1)
        awardDescState.value = awardsText
    }
    // These three fields are copied as they are, with no trimming or joining.
    netAssetsDescState.value = profile.net_assets
    addressDescState.value = profile.address
    graduateDescState.value = profile.graduated_from
}


@Preview
@Composable
fun BusinessCardPreview() {
    BusinessCard()
}
