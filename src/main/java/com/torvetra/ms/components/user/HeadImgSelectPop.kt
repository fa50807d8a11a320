package com.torvetra.ms.components.user

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import coil3.compose.AsyncImage
import com.torvetra.ms.DialogManager
import com.torvetra.ms.components.profile.uploadSelectedImage
import com.torvetra.ms.components.utils.getScreenWidth
import com.torvetra.ms.entity.util.getRandomString
import com.torvetra.ms.infrastructure.tencent.cos.CosTokenModel
import com.torvetra.ms.infrastructure.tencent.cos.cosUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The RowScope receiver lets this label be passed straight into a Row-based content slot, such as
 * a button's content lambda.
 */
private val selectImageLabel: @Composable RowScope.() -> Unit = {
    Text(text = "Select Image from Gallery")
}

/**
 * Avatar choice: one of the preset avatars, or a picture from the gallery, which is uploaded
 * first. onSelect gets the chosen image's URL.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun HeadImgSelectPop(onSelect: (String) -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Remembered, so one token model serves every pick for as long as the pop is shown.
    val cosTokenModel = remember { CosTokenModel() }
    val imgUrlState = remember { mutableStateOf("") }
    val galleryLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // A cancelled pick carries no image.
            if (result.resultCode != Activity.RESULT_OK) return@rememberLauncherForActivityResult
            // Each pick asks for a token under a new random name ending in .png. The upload goes
            // to the host and key that the token returns.
            cosTokenModel.getToken("${getRandomString()}.png") { token ->
                // The upload blocks, so it runs on IO; the choice is handed back on Main.
                scope.launch(Dispatchers.IO) {
                    uploadSelectedImage(
                        context, result, cosUrl(token.cos_host, token.cos_key), token,
                        { url -> scope.launch(Dispatchers.Main) { onSelect(url) } }, imgUrlState
                    )
                }
            }
        }
    // Back or an outside tap closes the pop through DialogManager without calling onSelect.
    Dialog(onDismissRequest = { DialogManager.dismissDialog() }) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(Color.White)
                .width(getScreenWidth() - 42.dp)
                .padding(vertical = 20.dp, horizontal = 16.dp)
        ) {
            Text("选择头像", color = Color(0xFF343434), fontSize = 16.sp, fontWeight = FontWeight.Medium)
            Spacer(Modifier.height(16.dp))
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // A preset needs no upload, so its URL goes straight to onSelect. Choosing does
                // not close the pop here; that is left to onSelect.
                for (url in presetAvatars) {
                    AsyncImage(
                        model = url,
                        contentDescription = "",
                        modifier = Modifier
                            .size(56.dp)
                            .clip(CircleShape)
                            .background(Color(0xFFF3EDE5))
                            .clickable { onSelect(url) }
                    )
                }
            }
            Spacer(Modifier.height(20.dp))
            Button(onClick = {
                galleryLauncher.launch(Intent(Intent.ACTION_PICK).setType("image/*"))
            }, content = selectImageLabel)
        }
    }
}

/**
 * Builds the eight preset URLs, img1.png to img8.png.
 */
private val presetAvatars = (1..8).map { "https://cdn.example/avatar/img$it.png" }
