package com.torvetra.ms.components.templatePop

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.torvetra.ms.R
import com.torvetra.ms.components.templateEdit.TemplateText
import com.torvetra.ms.entity.template.TemplateLotteryEntity
import com.torvetra.ms.entity.util.parseJson

@Composable
fun TemplateLotteryPop(
    scale: Float = 1.0f,
    templateString: String = ""
) {
    var templateInfo = remember {
        mutableStateOf(TemplateLotteryEntity())
    }
    // Keyed on Unit, so the string is parsed once when this enters composition; a different
    // templateString passed on a later recomposition is not re-read.
    LaunchedEffect(key1 = Unit) {
        // An empty string skips parsing and keeps the default entity.
        if(templateString != ""){
            val obj = parseJson(templateString, TemplateLotteryEntity::class.java)
            if(obj != null){
                templateInfo.value = obj
            }else{
                templateInfo.value = TemplateLotteryEntity()
            }
        }
    }
    // requiredSize holds the layout at 322x154 whatever the parent allows; scale then changes only
    // drawing, around the centre, so at 0.5 the art draws as 161x77 inside the same 322x154 slot.
    Box(modifier = Modifier
        .requiredSize(322.dp, 154.dp)
        .scale(scale)) {
        Row {
            // Equal-weight spacers on both sides split any spare width so the artwork stays
            // centred.
            Spacer(modifier = Modifier.weight(1.0f))
            Box {
                Image(
                    painter = painterResource(id = R.drawable.manifestation_lotteryimg),
                    contentDescription ="",
                    modifier = Modifier
                        .width(322.dp)
                        .height(154.dp),
                    contentScale = ContentScale.Fit
                )

                // The top and left offsets of these texts are in the unscaled 322x154 artwork's
                // space, so they stay aligned with it under any scale.
                TemplateText(
                    width = 126.dp,
                    height = 24.dp,
                    text = templateInfo.value.cname,
                    top = 13.dp,
                    start = 13.dp,
                    fontWeight = FontWeight.Black,
                    textSize = 18,
                    color = Color(0xFFFFC241)
                )

                TemplateText(
                    width = 66.dp,
                    height = 13.dp,
                    text = templateInfo.value.result,
                    top = 18.dp,
                    start = 205.dp,
                    fontWeight = FontWeight.Black,
                    textSize = 9,
                    color = Color(0xFFADADAD)
                )

                TemplateText(
                    width = 66.dp,
                    height = 21.dp,
                    text = templateInfo.value.name,
                    top = 55.dp,
                    start = 39.dp,
                    fontWeight = FontWeight.SemiBold,
                    textSize = 13,
                    color = Color(0xFF434343),
                    alignment = Alignment.CenterStart
                )

                TemplateText(
                    width = 66.dp,
                    height = 21.dp,
                    text = templateInfo.value.num,
                    top = 52.dp,
                    start = 192.dp,
                    fontWeight = FontWeight.SemiBold,
                    textSize = 15,
                    color = Color(0xFF434343)
                )

                TemplateText(
                    width = 166.dp,
                    height = 25.dp,
                    text = templateInfo.value.amount,
                    top = 85.dp,
                    start = 39.dp,
                    fontWeight = FontWeight.SemiBold,
                    textSize = 14,
                    color = Color(0xFF434343),
                    alignment = Alignment.CenterStart
                )

                TemplateText(
                    width = 66.dp,
                    height = 11.dp,
                    text = templateInfo.value.date,
                    top = 121.dp,
                    start = 39.dp,
                    fontWeight = FontWeight.Medium,
                    textSize = 8,
                    color = Color(0xFF636363),
                    alignment = Alignment.CenterStart
                )
            }
            Spacer(modifier = Modifier.weight(1.0f))
        }
    }
}

@Preview
@Composable
fun TemplateLotteryPopPreview() {
    // Uses the empty default string, so it shows the default entity.
    TemplateLotteryPop()
}
