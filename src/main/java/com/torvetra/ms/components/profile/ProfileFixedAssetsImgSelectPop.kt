package com.torvetra.ms.components.profile

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.torvetra.ms.DialogManager
import com.torvetra.ms.R
import com.torvetra.ms.entity.util.getRandomString
import com.torvetra.ms.infrastructure.profile.ProfileFixedAssets
import com.torvetra.ms.infrastructure.tencent.cos.CosTokenModel
import com.torvetra.ms.infrastructure.tencent.cos.cosUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Image choice for one fixed asset: the preset images of its type (FixedAssetsImgSelectItems) and
 * a tile that uploads a picture from the gallery. Either way the URL goes to onSelect and the pop
 * closes.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun ProfileFixedAssetsImgSelectPop(assets: MutableState<ProfileFixedAssets>, onSelect: (String) -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Remembered so every pick in this pop goes through one token model instead of a new one per
    // recomposition.
    val cosTokenModel = remember { CosTokenModel() }
    val imgUrl = remember { mutableStateOf("") }
    // Built once and kept, so it holds the assets state and the onSelect given at first
    // composition; a different onSelect passed later is not seen by the preset tiles.
    val items = remember { FixedAssetsImgSelectItems(assets, onSelect) }

    // A cancelled pick, or one with no Uri, does nothing and the pop stays open. Each upload gets
    // its own object key: getRandomString() plus ".png".
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK && result.data?.data != null) {
            cosTokenModel.getToken("${getRandomString()}.png") { token ->
                // The PUT blocks, so it runs on IO; the choice is handed back on Main.
                scope.launch(Dispatchers.IO) {
                    uploadSelectedImage(context, result, cosUrl(token.cos_host, token.cos_key), token, { url ->
                        scope.launch(Dispatchers.Main) {
                            // Replacing the value with a copy, rather than changing it in place,
                            // is what makes readers of assets recompose with the new image.
                            assets.value = assets.value.copy(img = url)
                            onSelect(url)
                            // Closes only after the URL is stored and handed on, so a failed
                            // upload leaves the pop open.
                            DialogManager.dismissDialog()
                        }
                    }, imgUrl)
                }
            }
        }
    }

    // A swipe or outside tap closes through DialogManager too, the same way a chosen image does.
    ModalBottomSheet(
        onDismissRequest = { DialogManager.dismissDialog() },
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        shape = RoundedCornerShape(13.dp),
        containerColor = Color.White,
        contentWindowInsets = { WindowInsets(0, 0, 0, 0) }
    ) {
        // Scrolls when the rows of tiles are taller than the sheet.
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            Row(modifier = Modifier.padding(top = 4.dp)) {
                Spacer(modifier = Modifier.weight(1f))
                Text("选择「${assets.value.title}」的图片", color = Color(0xFF717171), fontSize = 11.sp, fontWeight = FontWeight.Medium)
                Spacer(modifier = Modifier.weight(1f))
            }
            FlowRow(
                modifier = Modifier.padding(horizontal = 22.dp, vertical = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // The preset images come first; the upload tile is always the last tile.
                items.run { invoke() }
                Image(
                    painter = painterResource(R.drawable.profileedit_noimgadd), contentDescription = "",
                    modifier = Modifier
                        .height(108.dp)
                        .width(94.dp)
                        .clickable {
                            // The picked image comes back through launcher above.
                            launcher.launch(Intent(Intent.ACTION_PICK).setType("image/*"))
                        }
                )
            }
            Spacer(modifier = Modifier.height(30.dp))
        }
    }
}
