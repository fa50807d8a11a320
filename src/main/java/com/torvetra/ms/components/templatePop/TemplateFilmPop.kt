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
import com.torvetra.ms.entity.template.TemplateFilmEntity
import com.torvetra.ms.entity.util.parseJson

/**
 * 影片长图预览
 */
@Composable
fun TemplateFilmPop(scale: Float = 1f, templateString: String = "") {

    val templateInfo = remember {
        mutableStateOf(TemplateFilmEntity())
    }

    // Keyed on Unit, this runs once when the pop enters composition, so a later change to
    // templateString is not re-parsed. The first frame always draws the default entity before this
    // completes.
    LaunchedEffect(Unit) {
        // An empty string skips parsing and keeps the default entity. If parsing returns null, the
        // default is put back so the text fields never read from a null entity.
        if (templateString != "") {
            templateInfo.value =
                templateString.parseJson<TemplateFilmEntity>() ?: TemplateFilmEntity()
        }
    }


    // requiredSize fixes the layout at the artwork's 294×406 whatever the parent offers. scale
    // only changes drawing, so the slot still takes 294×406 while the picture and every text on it
    // grow or shrink together.
    Box(
        modifier = Modifier.requiredSize(294.dp, 406.dp).scale(scale),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // This and the closing Spacer share any leftover width equally, keeping the artwork
            // centred in the row.
            Spacer(Modifier.weight(1f))
            // Children of this Box stack in order, so each TemplateText paints over the image. The
            // dp values below are in the unscaled 294×406 space.
            Box(contentAlignment = Alignment.TopStart) {
                Image(
                    painter = painterResource(id = R.drawable.manifestation_filmimg),
                    contentDescription = "",
                    modifier = Modifier.width(294.dp).height(406.dp),
                    contentScale = ContentScale.Fit
                )
                TemplateText(
                    111.dp,
                    9.dp,
                    templateInfo.value.cinema,
                    25.dp,
                    18.dp,
                    FontWeight.SemiBold,
                    6,
                    Color(0xFFFFFFFF),
                    TextAlign.Left,
                    Alignment.CenterStart
                )
                TemplateText(
                    10.dp,
                    60.dp,
                    templateInfo.value.act,
                    64.dp,
                    268.dp,
                    FontWeight.SemiBold,
                    10,
                    Color(0xFFFFFFFF),
                    TextAlign.Center
                )
                TemplateText(
                    111.dp,
                    25.dp,
                    templateInfo.value.date,
                    254.dp,
                    6.dp,
                    FontWeight.SemiBold,
                    18,
                    Color(0xFFFFFFFF),
                    TextAlign.Center
                )
                TemplateText(
                    111.dp,
                    11.dp,
                    templateInfo.value.datetime,
                    263.dp,
                    109.dp,
                    FontWeight.SemiBold,
                    8,
                    Color(0xFFFFFFFF),
                    TextAlign.Left,
                    Alignment.CenterStart
                )
                TemplateText(
                    111.dp,
                    45.dp,
                    templateInfo.value.title,
                    279.dp,
                    16.dp,
                    FontWeight.SemiBold,
                    35,
                    Color(0xFFFFFFFF),
                    TextAlign.Left,
                    Alignment.CenterStart
                )
                TemplateText(
                    111.dp,
                    21.dp,
                    templateInfo.value.titleEn,
                    323.dp,
                    16.dp,
                    FontWeight.SemiBold,
                    15,
                    Color(0xFFFFFFFF),
                    TextAlign.Left,
                    Alignment.CenterStart
                )
                TemplateText(
                    111.dp,
                    14.dp,
                    templateInfo.value.title2,
                    349.dp,
                    66.dp,
                    FontWeight.SemiBold,
                    10,
                    Color(0xFFFFFFFF),
                    TextAlign.Left,
                    Alignment.CenterStart
                )
                TemplateText(
                    111.dp,
                    14.dp,
                    templateInfo.value.suppRole,
                    349.dp,
                    172.dp,
                    FontWeight.SemiBold,
                    10,
                    Color(0xFFFFFFFF),
                    TextAlign.Left,
                    Alignment.CenterStart
                )
                TemplateText(
                    200.dp,
                    9.dp,
                    templateInfo.value.intro,
                    384.dp,
                    16.dp,
                    FontWeight.SemiBold,
                    6,
                    Color(0xFFFFFFFF),
                    TextAlign.Center,
                    Alignment.Center
                )
            }
            Spacer(Modifier.weight(1f))
        }
    }
}

/**
 * Called with no template string, so the preview shows only the image and the default entity's
 * values.
 */
@Preview
@Composable
fun TemplateFilmPopPreview() {
    TemplateFilmPop()
}
