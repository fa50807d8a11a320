package com.torvetra.ms.pages.manifestation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.torvetra.ms.R
import com.torvetra.ms.components.utils.MultiLineInput
import com.torvetra.ms.components.utils.TitleBar
import com.torvetra.ms.entity.util.ToastUtil
import com.torvetra.ms.infrastructure.manifestation.ManifestationModel
import com.torvetra.ms.infrastructure.manifestation.MoreTemplateReq

@Composable
fun MoreTemplate() {
    // Built without remember, so every recomposition creates a new ManifestationModel; the click
    // handler uses the instance from the latest composition.
    val manifestationModel  = ManifestationModel()
    // Shared with MultiLineInput as its state, so the send button reads the same value the user
    // typed; remember keeps it across recompositions but not across configuration changes.
    val text = remember { mutableStateOf("") }
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .background(Color(0xFFF6F3EE))
            // Consumes taps on the page without showing a ripple
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { }
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TitleBar(title = "更多梦想模版")
        Text(
            "您想要的模版",
            modifier = Modifier
                .padding(start = 25.dp)
                .padding(top = 14.dp),
            color = Color(0xFF4E4E4E),
            fontWeight = FontWeight.W400,
            fontSize = 12.sp,
        )
        Text(
            "告诉我们您想要的模板，梦神可能会帮您实现哦。",
            modifier = Modifier
                .padding(start = 25.dp),
            color = Color(0xFFA4A4A4),
            fontWeight = FontWeight.W400,
            fontSize = 12.sp,
        )
        Row (
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            ){
            // Equal-weight spacers on both sides center the image box horizontally in the row.
            Spacer(modifier = Modifier.weight(1f))
            Box(
                contentAlignment = Alignment.TopCenter,
                modifier = Modifier
            ) {
                Image(
                    painter = painterResource(id = R.drawable.manifestation_more_template),
                    contentDescription = "",
                    Modifier.height(350.dp),
                    contentScale = ContentScale.FillHeight
                )
                // Stacked over the image in the same Box: the 56dp top offset and 286dp width
                // place the input inside the drawn area of the 350dp-tall picture.
                Box(
                    Modifier
                        .padding(top = 56.dp)
                        .width(286.dp),
                    contentAlignment = Alignment.TopStart
                ){
                    // The empty textChange means this screen reacts to edits only through the
                    // shared text state.
                    MultiLineInput(
                        hint = "写下您想要的显化模版，比如：希望有一个宠物领养证。",
                        text  = text,
                        textChange = {

                        },
                        height = 140.dp,
                        backgroundColor = Color.White,
                        fontSize = 12,
                        textColor = Color(0xFF4E4E4E),
                        fontWeight = FontWeight.W400,
                        maxLength = 90,
                    )
                }
            }
            Spacer(modifier = Modifier.weight(1f))
        }
        Row (
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,

            ){
            Spacer(modifier = Modifier.weight(1f))
            // The 104dp top padding is measured from the bottom of the 350dp image row, not from
            // the top of the page.
            Box(
                modifier = Modifier
                    .padding(top = 104.dp)
                    .height(40.dp)
                    .width(200.dp)
                    .clip(RoundedCornerShape(14.dp))
                    .background(Color(0xFFFFD364))
                    .clickable{
                        // Sends whatever the field holds when tapped, including an empty string;
                        // there is no length or blank check here beyond the input's own
                        // 90-character cap. The success toast runs only inside the callback, and
                        // the response value is not read.
                        manifestationModel.moreTemplate(MoreTemplateReq(text.value)){
                            resp ->
                            ToastUtil.Toast("发送成功")
                        }
                    },
                contentAlignment = Alignment.Center
            ){
                Text(text = "发送")
            }
            Spacer(modifier = Modifier.weight(1f))
        }

    }
}

@Preview
@Composable
fun MoreTemplatePreview() {
    // Renders the full screen, including the model construction, so the preview depends on
    // ManifestationModel being constructible at design time.
    MoreTemplate()
}
