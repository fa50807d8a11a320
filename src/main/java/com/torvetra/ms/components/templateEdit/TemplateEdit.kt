package com.torvetra.ms.components.templateEdit

import android.content.Context
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.torvetra.ms.components.profile.uploadSelectedImage
import com.torvetra.ms.components.utils.ButtonUtil
import com.torvetra.ms.components.utils.TitleBar
import com.torvetra.ms.components.utils.getScreenWidth
import com.torvetra.ms.entity.shareparam.ShareParamEntity
import com.torvetra.ms.entity.util.EventBus
import com.torvetra.ms.entity.util.getRandomString
import com.torvetra.ms.entity.util.parseJson
import com.torvetra.ms.entity.util.toJsonString
import com.torvetra.ms.infrastructure.manifestation.Manifestation
import com.torvetra.ms.infrastructure.tencent.cos.CosTokenModel
import com.torvetra.ms.infrastructure.tencent.cos.cosUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The entity a template editor fills: the draft's own template_info when the draft already holds
 * this template, otherwise a new entity. The fields are changed in place through edit; the
 * never-equal policy makes each edit count as a change.
 */
@Composable
inline fun <reified T : Any> rememberTemplateEntity(template: Int, crossinline newEntity: () -> T): MutableState<T> {
    val context = LocalContext.current
    // Read once when the editor enters the composition; a draft saved elsewhere afterwards is not
    // picked up until the editor is opened again.
    return remember {
        val manifestation = Manifestation.loadFromLocal(context)
        val saved = if (manifestation.template == template && manifestation.template_info != "")
            parseJson(manifestation.template_info, T::class.java) else null
        // An empty template_info, a draft of another template, or a null from parseJson all start
        // from a new entity.
        mutableStateOf(saved ?: newEntity(), neverEqualPolicy())
    }
}

fun <T> MutableState<T>.edit(change: T.() -> Unit) {
    // The instance is changed in place and then assigned back. Only the assignment notifies
    // readers, and the never-equal policy keeps that assignment from being dropped as equal.
    value = value.apply(change)
}

/**
 * One template editor: the template's preview, drawn by its pop from the entity's JSON, the
 * fields below it, and the button that puts the template into the draft.
 * popSize is the pop's own size; the preview is scaled to at most 240dp high.
 */
@Composable
fun TemplateEdit(
    template: Int,
    entity: MutableState<out Any>,
    popSize: DpSize,
    pop: @Composable (scale: Float, templateString: String) -> Unit,
    fields: @Composable () -> Unit
) {
    val context = LocalContext.current
    // Serialized on every recomposition; "{}" when toJsonString gives null. The same string feeds
    // the preview and is saved on confirm, so the draft holds exactly what the preview showed.
    val templateString = toJsonString(entity.value) ?: "{}"
    // Dp divided by Dp gives a plain Float. Example: 289×425 on a 360dp screen gives min(1, 0.565,
    // 316 / 289 ≈ 1.09) = 0.565.
    val scale = minOf(1f, 240.dp / popSize.height, (getScreenWidth() - 44.dp) / popSize.width)
    Column(
        Modifier
            .fillMaxHeight()
            .background(Color(0xFFF6F3EE))
    ) {
        // first throws if template is not in allTemplate.
        TitleBar(title = Manifestation.allTemplate.first { it.template == template }.title)
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            Box(
                modifier = Modifier
                    .padding(top = 17.dp)
                    .fillMaxWidth()
                    .height(popSize.height * scale),
                contentAlignment = Alignment.Center
            ) {
                // A pop reads its string only when it enters the composition, so each new string
                // composes a new pop.
                key(templateString) {
                    pop(scale, templateString)
                }
            }
            Column(
                Modifier
                    .padding(top = 17.dp)
                    .padding(start = 22.dp)
                    .width(getScreenWidth() - 44.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(Color.White)
                    .padding(start = 17.dp, end = 17.dp, bottom = 17.dp)
            ) {
                fields()
            }
            Row {
                Spacer(modifier = Modifier.weight(1f))
                ButtonUtil(
                    modifier = Modifier.padding(top = 26.dp, bottom = 80.dp),
                    text = "确定", width = 200.dp, height = 48.dp, radius = 14.dp, fontSize = 13.sp,
                    onClick = { templateEditConfirm(context, template, templateString) }
                )
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }
}

/**
 * Puts the template into the draft kept under "manifestation"; the manifestation page reloads the
 * draft on "event_manifestation_confirm".
 */
private fun templateEditConfirm(context: Context, template: Int, templateString: String) {
    val manifestation = Manifestation.loadFromLocal(context)
    manifestation.template = template
    manifestation.template_info = templateString
    // Saved before the event is sent, so a listener that reloads the draft sees this template; the
    // editor leaves only after both.
    manifestation.saveToLocal(context)
    EventBus.sendEvent("event_manifestation_confirm", "")
    ShareParamEntity.router.popBackStack()
}

@Composable
private fun TemplateEditLabel(label: String) {
    Text(
        label,
        modifier = Modifier.width(72.dp),
        color = Color(0xFF4E4E4E),
        fontSize = 13.sp,
        fontWeight = FontWeight.Medium
    )
}

/**
 * A labelled field; text only seeds the input, edits come back through onValueChange.
 */
@Composable
fun TemplateEditField(label: String, text: String, lines: Int = 1, onValueChange: (String) -> Unit) {
    // Screen width minus 44dp of margins, 34dp of card padding and the 72dp label. Example: a
    // 360dp screen leaves 210dp.
    val width = getScreenWidth() - 44.dp - 34.dp - 72.dp
    Row(modifier = Modifier.padding(top = 17.dp), verticalAlignment = Alignment.CenterVertically) {
        TemplateEditLabel(label)
        if (lines > 1)
            // 20dp per line, e.g. 4 lines make an 80dp input.
            TemplateMultiLineInput("请输入$label", width, (20 * lines).dp, text, fontWeight = FontWeight.Normal,
                fontsize = 13, onValueChange = onValueChange, alignInput = TextAlign.Left)
        else
            TemplateInput("请输入$label", width, 24.dp, text, fontWeight = FontWeight.Normal,
                fontsize = 13, onValueChange = onValueChange, alignInput = TextAlign.Left)
    }
}

/**
 * A labelled photo: a tap picks an image, uploads it and hands its address to onSelect.
 */
@Composable
fun TemplateEditPhoto(label: String, src: String, onSelect: (String) -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Seeded from src once; a later src is not shown. The upload gets this state along with
    // onSelect.
    val url = remember { mutableStateOf(src) }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.data?.data == null) return@rememberLauncherForActivityResult
        // A new token model for each pick.
        CosTokenModel().getToken("${getRandomString()}.png") { token ->
            scope.launch(Dispatchers.IO) {
                uploadSelectedImage(context, result, cosUrl(token.cos_host, token.cos_key), token, onSelect, url)
            }
        }
    }
    Row(modifier = Modifier.padding(top = 17.dp), verticalAlignment = Alignment.CenterVertically) {
        TemplateEditLabel(label)
        Box(
            modifier = Modifier
                .size(65.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Color(0xFFF9F9F9))
                .clickable { launcher.launch(Intent(Intent.ACTION_PICK).setType("image/*")) },
            contentAlignment = Alignment.Center
        ) {
            // An empty url shows "+" instead of an image.
            if (url.value != "")
                AsyncImage(
                    model = url.value, contentDescription = "",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            else
                Text("+", color = Color(0xFFB3B3B3), fontSize = 24.sp)
        }
    }
}
