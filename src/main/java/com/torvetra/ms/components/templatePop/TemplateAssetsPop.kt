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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.torvetra.ms.R
import com.torvetra.ms.components.templateEdit.TemplateText
import com.torvetra.ms.entity.template.TemplateAssetsEntity
import com.torvetra.ms.entity.util.parseJson

/**
 * 资产排行榜
 */
@Composable
fun TemplateAssetsPop(
    scale: Float = 1f,
    templateString: String = ""
) {
    // The first frame draws this default entity, before the effect below has run.
    val templateInfo = remember {
        mutableStateOf(TemplateAssetsEntity())
    }
    // Keyed on Unit, so the string is parsed once when this enters composition.
    LaunchedEffect(Unit) {
        // An empty string skips parsing and keeps the defaults.
        if (templateString != "") {
            // If parseJson yields null, a fresh default entity is shown.
            templateInfo.value = parseJson(templateString, TemplateAssetsEntity::class.java) ?: TemplateAssetsEntity()
        }
    }
    // The list card's 74.5:108 shape at 289dp wide.
    Box(
        modifier = Modifier
            .requiredSize(289.dp, 419.dp)
            .scale(scale),
        contentAlignment = Alignment.TopStart
    ) {
        // The weighted spacers split any leftover width to centre the card. The image already
        // fills all 289.dp, so each spacer gets 0.dp. The scale modifier above shrinks only the
        // drawing, about the centre; layout still takes the full 289 by 419.dp.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Spacer(modifier = Modifier.weight(1f))
            Box {
                Image(
                    painter = painterResource(id = R.drawable.manifestation_assetsimg),
                    contentDescription = "",
                    modifier = Modifier
                        .width(289.dp)
                        .height(419.dp),
                    contentScale = ContentScale.Fit
                )
                // Year and range make the list's heading; name and net worth its first place.
                TemplateText(
                    width = 249.dp,
                    height = 30.dp,
                    text = templateInfo.value.years,
                    top = 80.dp,
                    start = 20.dp,
                    fontWeight = FontWeight.Black,
                    textSize = 22,
                    color = Color(0xFF3A3A3A)
                )
                // Like the one above, each text is 249.dp wide from start 20.dp, which leaves
                // 20.dp on both sides of the 289.dp card (20 + 249 + 20).
                TemplateText(
                    width = 249.dp,
                    height = 22.dp,
                    text = templateInfo.value.country,
                    top = 114.dp,
                    start = 20.dp,
                    fontWeight = FontWeight.Medium,
                    textSize = 14,
                    color = Color(0xFF636363)
                )
                TemplateText(
                    width = 249.dp,
                    height = 34.dp,
                    text = templateInfo.value.name,
                    top = 210.dp,
                    start = 20.dp,
                    fontWeight = FontWeight.Black,
                    textSize = 24,
                    color = Color(0xFF3A3A3A)
                )
                TemplateText(
                    width = 249.dp,
                    height = 30.dp,
                    text = templateInfo.value.property,
                    top = 270.dp,
                    start = 20.dp,
                    fontWeight = FontWeight.SemiBold,
                    textSize = 20,
                    color = Color(0xFFD85252)
                )
            }
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

/**
 * With no string, the preview shows the entity defaults.
 */
@Preview
@Composable
fun TemplateAssetsPopPreview() {
    TemplateAssetsPop()
}
