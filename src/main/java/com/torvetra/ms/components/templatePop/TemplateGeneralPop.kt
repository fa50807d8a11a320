package com.torvetra.ms.components.templatePop

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.torvetra.ms.R
import com.torvetra.ms.components.templateEdit.TemplateText
import com.torvetra.ms.entity.template.TemplateGeneralEntity
import com.torvetra.ms.entity.util.parseJson

@Composable
fun TemplateGeneralPop(scale: Float = 1f, templateString: String = ""){
    val templateInfo = remember {
        mutableStateOf(TemplateGeneralEntity())
    }
    // 模板数据初始化
    LaunchedEffect(Unit) {
        // An empty string skips parsing, so the default entity shown on first composition stays in
        // place.
        if (!templateString.equals("")) {
            val res: TemplateGeneralEntity? = parseJson(templateString, TemplateGeneralEntity::class.java)
            // A failed parse returns null here, and the default entity is used instead, so the
            // texts never read from a null entity.
            templateInfo.value = res ?: TemplateGeneralEntity()
        }
    }
    Box(
        modifier = Modifier
            .requiredSize(width = 285.dp, height = 257.dp) // 容器尺寸285*257
            .scale(scale),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The weighted spacers on both sides centre the image box inside the row.
            Spacer(modifier = Modifier.weight(1f))
                Box(
                    modifier = Modifier
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.manifestation_generalimg),
                        contentDescription = "",
                        modifier = Modifier.width(285.dp).height(257.dp),
                        contentScale = ContentScale.Fit,
                    )
            // This row matches the image width, so its two weighted spacers centre the title
            // across the image.
            Row(
                modifier = Modifier.width(285.dp)
            ){
                Spacer(modifier = Modifier.weight(1f))
                TemplateText(200.dp, 30.dp, templateInfo.value.title,17.dp, 20.dp, FontWeight
                    .Black ,22,
                    Color(
                        0xFFA3A3A3
                    ), TextAlign.Center)
                Spacer(Modifier.weight(1f))
            }
            TemplateText(241.dp, 160.dp, templateInfo.value.desc,63.dp, 26.dp, FontWeight
                .Black ,12,
                Color(
                    0xFFA3A3A3
                ), TextAlign.Left)
            // The date sits near the lower right of the 285*257 image.
            TemplateText(50.dp, 11.dp, templateInfo.value.date,226.dp, 215.dp, FontWeight.Black,9,
                Color(
                    0xFFA3A3A3
                ), TextAlign.Center)
                }
            Spacer(
                modifier = Modifier.weight(1f)
            )
        }

    }

}

@Preview(showBackground = false, showSystemUi = false)
@Composable
fun TemplateGeneralPopPreview(){
    TemplateGeneralPop()
}
