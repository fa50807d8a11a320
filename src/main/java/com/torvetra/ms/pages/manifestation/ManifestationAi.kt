package com.torvetra.ms.pages.manifestation

import android.util.Log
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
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
import com.torvetra.ms.R
import com.torvetra.ms.components.utils.DialogMonitor
import com.torvetra.ms.components.utils.MultiLineInput
import com.torvetra.ms.components.utils.TitleBar
import com.torvetra.ms.components.utils.getScreenWidth
import com.torvetra.ms.entity.shareparam.ShareParamEntity
import com.torvetra.ms.entity.template.TemplateAIEntity
import com.torvetra.ms.entity.util.EventBus
import com.torvetra.ms.entity.util.ToastUtil
import com.torvetra.ms.entity.util.downloadImageToLocal
import com.torvetra.ms.entity.util.getRandomString
import com.torvetra.ms.entity.util.toJsonString
import com.torvetra.ms.infrastructure.buryingPoint.UserActionModel
import com.torvetra.ms.infrastructure.buryingPoint.UserActionSubmitReq
import com.torvetra.ms.infrastructure.manifestation.AITemplateReq
import com.torvetra.ms.infrastructure.manifestation.Manifestation
import com.torvetra.ms.infrastructure.manifestation.ManifestationModel
import com.torvetra.ms.infrastructure.tencent.cos.CosTokenModel
import com.torvetra.ms.infrastructure.tencent.cos.cosUrl
import com.torvetra.ms.infrastructure.tencent.cos.uploadFileToServer
import com.torvetra.ms.infrastructure.tencent.cos.UploadFileToServerReq
import com.torvetra.ms.infrastructure.user.UserEntity
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable
fun ManifestationAi(
    modifier: Modifier = Modifier
) {
    val state = remember { mutableStateOf(UserEntity.instance) }
    val scrollState = rememberScrollState()

    val link = remember { mutableStateOf("") }

    LaunchedEffect(Unit) {
        // Records a user action with id 6 once, when this screen first enters composition. Later
        // recompositions do not repeat it.
        UserActionModel.instance.submit(UserActionSubmitReq(6))
    }

    Column(
        modifier
            .fillMaxHeight()
            .background(Color(0xFFF6F3EE))
    ) {
        TitleBar(title = "AI显化")
        Column(modifier = Modifier.verticalScroll(scrollState)) {
            ManifestationAiInput(link = link)
            // The result section is composed only when link holds a URL. Clearing link removes it
            // again.
            if (link.value.length > 0){
                ManifestationAiResult(link = link)
            }
        }
    }
}

@Composable
fun ManifestationAiInput(
    modifier: Modifier = Modifier,
    link: MutableState<String>
) {
    // A new ManifestationModel is built on every recomposition because it is not remembered. Each
    // click uses the instance from the latest composition.
    val model = ManifestationModel()
    val content = remember { mutableStateOf("") }

    Column(
        Modifier
            .padding(top = 17.dp)
            .padding(start = 22.dp)
            .height(316.dp)
            .width(getScreenWidth() - 44.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(Color.White)
    ) {
        Box(
            modifier = Modifier
                .padding(top = 21.dp)
                .padding(start = 17.dp)
                .width(getScreenWidth() - 44.dp - 34.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // textChange is empty, so all text is read from content. It is capped at 200
            // characters and sent as the prompt when the button is clicked.
            MultiLineInput(hint = "输入您的梦想", text = content,
                textChange = {}, height = 176.dp, backgroundColor = Color(0xFFEEEEEE),
                fontSize = 14, hintSize = 14, maxLength = 200)
        }

        Row() {
            Spacer(modifier = Modifier.weight(1f))
            Box(
                modifier = Modifier
                    .padding(
                        top = 31.dp
                    )
                    .width(200.dp)
                    .height(48.dp)
                    .clip(RoundedCornerShape(14.dp))
                    .background(Color(0xFFFFD364))
                    .clickable { //点击
                        model.aiTemplate(AITemplateReq(content.value), {
                            // Code 212121 means no generation attempts are left. The server
                            // message is shown, or a default one, and link is left unchanged, so
                            // an earlier result stays visible.
                            if (it?.code == 212121) { //没次数了
                                ToastUtil.Toast(it.msg ?: "无可用次数")
                                return@aiTemplate
                            }
                            // A null response or a missing URL sets link to "". The parent then
                            // hides the result section, because it shows it only for a non-empty
                            // link.
                            link.value = it?.data?.url ?: ""
                        })
                    },
                contentAlignment = Alignment.Center
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = "AI生成梦想图片",
                        color = Color(0xFF343434),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium
                    )
                    Image(
                        painter = painterResource(R.drawable.ai_manifestation_magic),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(start = 3.dp)
                            .height(16.dp),
                        contentScale = ContentScale.Fit
                    )
                }
            }
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

@Composable
fun ManifestationAiResult(
    modifier: Modifier = Modifier,
    link: MutableState<String>
) {
    // This stays an empty TemplateAIEntity until a successful upload sets its url. Only url is
    // filled before it is serialised into template_info.
    val templateInfo = remember { mutableStateOf(TemplateAIEntity()) }
    val context = LocalContext.current
    // This is also not remembered, so a new CosTokenModel is made on every recomposition.
    val cosTokenModel = CosTokenModel()

    Column(
        modifier = Modifier
            .padding(top = 30.dp)
            .padding(start = 22.dp)
    ) {
        Text(
            text = "已为您生成梦想图片",
            color = Color(0xFF343434),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
        Box(
            modifier = Modifier
                .padding(top = 12.dp)
                .height(198.dp)
                .width(getScreenWidth() - 44.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The image reloads whenever link changes. Each new generation replaces the preview
            // with the new URL.
            AsyncImage(
                model = link.value, contentDescription = "",
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(10.dp)),
                contentScale = ContentScale.Crop
            )
        }

        Row() {
            Spacer(modifier = Modifier.weight(1f))
            Box(
                modifier = Modifier
                    .padding(
                        top = 26.dp
                    )
                    .width(200.dp)
                    .height(48.dp)
                    .clip(RoundedCornerShape(14.dp))
                    .background(Color(0xFFFFD364))
                    .clickable { //点击
                        // The click callback starts the download on the main dispatcher; this
                        // scope is not tied to the composition, so the work keeps running after
                        // the screen is popped or recomposed.
                        CoroutineScope(Dispatchers.Main).launch {
                            val localImageUri =
                                downloadImageToLocal(
                                    context,
                                    imageUrl = link.value
                                )
                            // A failed download ends the flow silently, with no token request, no
                            // upload and no navigation, so the user stays on this screen.
                            if (localImageUri == null) return@launch

                            // The upload object name is a random string plus ".png". The same name
                            // is passed to getToken, so the returned cos_key and authorization
                            // refer to this object.
                            val fileName = "${getRandomString()}.png"

                            cosTokenModel.getToken(fileName, { token ->
                                Log.e("tttstt",link.value)
                                val uploadUrl =
                                    cosUrl(token?.cos_host!!, token.cos_key!!)
                                // The upload runs on Dispatchers.Default, off the main thread.
                                // Every step that touches Compose state, local storage or
                                // navigation is switched back to Main below.
                                CoroutineScope(Dispatchers.Default).launch{
                                    val res = uploadFileToServer(
                                        context,
                                        UploadFileToServerReq(
                                            fileUri = localImageUri,
                                            url = uploadUrl,
                                            authorization = token.authorization,
                                            securityToken = token.security_token,
                                            cosHost = token.cos_host
                                        )
                                    )
                                    Log.e("tttstt2222",res.toString())
                                    if (res.isSuccess) {
                                        // The downloaded temp file is deleted only after a
                                        // successful upload. On failure it is left on disk and
                                        // nothing else happens.
                                        File(localImageUri.path).delete()

                                        withContext(Dispatchers.Main) {
                                            // The saved URL uses a different host than the upload
                                            // URL but the same cos_key, so the stored link points
                                            // at the object just uploaded.
                                            templateInfo.value.url =
                                                cosUrl("resources.example", token.cos_key!!)
                                            var templateInfoStr =
                                                toJsonString(templateInfo.value)
                                            // If serialisation returns null, "{}" is stored so
                                            // template_info always holds a JSON string.
                                            if (templateInfoStr == null) {
                                                templateInfoStr = "{}"
                                            }

                                            // 更新本地显化信息
                                            val manifestation =
                                                Manifestation.loadFromLocal(context)
                                            // Template 20 marks the stored manifestation as an
                                            // AI-generated image. template_info carries the URL
                                            // that goes with it.
                                            manifestation.template = 20
                                            manifestation.template_info = templateInfoStr
                                            // The save happens before the event and the back
                                            // navigation, so listeners of
                                            // "event_manifestation_confirm" can reload the new
                                            // data from local storage.
                                            manifestation.saveToLocal(context)

                                            EventBus.sendEvent(
                                                "event_manifestation_confirm",
                                                ""
                                            )

                                            // The screen is popped only at the end of a successful
                                            // upload-and-save chain. Every earlier exit leaves the
                                            // user here. Popped by its route, so a second chain (a
                                            // double tap) finds it gone and pops nothing more.
                                            ShareParamEntity.router.popBackStack("manifestationAi", true)
                                        }
                                    }
                                }
                            })
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = "使用此图",
                        color = Color(0xFF343434),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium
                    )
                    Image(
                        painter = painterResource(R.drawable.ai_manifestation_star),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(start = 3.dp)
                            .height(16.dp),
                        contentScale = ContentScale.Fit
                    )
                }
            }
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

@Preview(showBackground = true)
@Composable
fun ManifestationAiPreview() {
    // DialogMonitor is placed before the screen in the preview, which includes it alongside the
    // page.
    DialogMonitor()
    ManifestationAi()
}
