package com.torvetra.ms.components.templatePop

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil3.compose.AsyncImage

import com.torvetra.ms.R
import com.torvetra.ms.components.templateEdit.TemplateText
import com.torvetra.ms.entity.template.TemplateFansEntity
import com.torvetra.ms.entity.util.parseJson

@Composable
fun TemplateFansPop(
    scale:Float = 1.0f,
    templateString:String = ""
){
    val templateInfo = remember {
        mutableStateOf(TemplateFansEntity())
    }

    // Keyed on Unit, so the JSON is parsed only once per composition entry; a later change to
    // templateString is not re-read. An empty string skips parsing and leaves every field at its
    // default.
    LaunchedEffect(key1 = Unit) {
        if(templateString != ""){
            // A null parse result falls back to a blank entity, so the texts below never read from
            // null.
            templateInfo.value = parseJson(templateString,TemplateFansEntity::class.java) ?: TemplateFansEntity()
        }
    }

    // requiredSize pins the layout to 318x360 dp whatever the parent allows; scale only transforms
    // drawing, so the layout footprint stays 318x360 at any scale.
    Box(
        modifier = Modifier
            .requiredSize(318.dp, 360.dp)
            .scale(scale)
    ) {
        // The two weighted spacers split the leftover width equally, centring the background
        // horizontally.
        Row {
            Spacer(modifier = Modifier.weight(1f))
            Box(){
                Image(
                    painter = painterResource(id = R.drawable.manifestation_fans),
                    contentDescription = "",
                    modifier = Modifier
                        .width(318.dp)
                        .height(360.dp),
                    contentScale = ContentScale.Fit
                )
                // Offsets are in unscaled dp relative to the 318x360 background, so they stay
                // aligned with the artwork at any scale.
                TemplateText(
                    top = 116.dp,
                    start = 20.dp,
                    text = templateInfo.value.name,
                    width = 101.dp,
                    height = 28.dp,
                    fontWeight = FontWeight.SemiBold,
                    textSize = 20,
                    color = Color(0XFF474747),
                    textAlign = TextAlign.Center
                )

                TemplateText(
                    top = 143.5.dp,
                    start = 50.dp,
                    text = templateInfo.value.nickname,
                    width = 101.dp,
                    height = 25.dp,
                    fontWeight = FontWeight.SemiBold,
                    textSize = 18,
                    color = Color(0XFF474747),
                    textAlign = TextAlign.Center
                )
                TemplateText(
                    top = 210.dp,
                    start = 1.dp,
                    text = templateInfo.value.fans,
                    width = 180.dp,
                    height = 60.dp,
                    fontWeight = FontWeight.SemiBold,
                    textSize = 51,
                    color = Color(0XFFFFFFFF),
                    textAlign = TextAlign.Center
                )
                // Padding comes before the size, so the 65x65 square spans x 230–295 and y 270–335
                // dp. The clip follows the size, so it rounds only that square.
                Box(
                    modifier = Modifier
                        .padding(top = 270.dp)
                        .padding(start = 230.dp)
                        .height(65.dp)
                        .width(65.dp)
                        .clip(RoundedCornerShape(8.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    // With no src the square draws nothing and the background shows through.
                    if (templateInfo.value.src != "") {
                        AsyncImage(
                            model = templateInfo.value.src,
                            contentDescription = "",
                            modifier = Modifier
                                .fillMaxSize(),
                            contentScale = ContentScale.Crop
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.weight(1f))
        }


    }
}

@SuppressLint("UnrememberedMutableState")
@Preview
@Composable
fun TemplateFansPopPreview() {
    TemplateFansPop()
}
