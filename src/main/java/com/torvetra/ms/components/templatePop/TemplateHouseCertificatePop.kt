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
import com.torvetra.ms.entity.template.TemplateHouseCertificateEntity
import com.torvetra.ms.entity.util.parseJson

/**
 * Renders a certificate image with template fields overlaid at fixed dp positions, filled from a
 * JSON templateString.
 */
@Composable
fun TemplateHouseCertificatePop(
    scale: Float = 1f,
    templateString: String = ""
) {
    // Starts blank so the first frame draws the certificate image with empty fields before the
    // effect runs.
    val templateInfo = remember {
        mutableStateOf(TemplateHouseCertificateEntity())
    }
    // Keyed on Unit, so templateString is parsed only once per composition; a later different
    // templateString is not picked up.
    LaunchedEffect(Unit) {
        // An empty templateString skips parsing and the blank entity from remember is shown as is.
        if (templateString != "") {
            val obj = parseJson(templateString, TemplateHouseCertificateEntity::class.java)
            // A null parse result falls back to a blank entity instead of keeping the previous
            // value.
            templateInfo.value = obj ?: TemplateHouseCertificateEntity()
        }
    }
    // requiredSize pins the layout box at 289x353 dp whatever the parent allows; scale only
    // changes drawing, so neighbours still see the unscaled size.
    Box(
        modifier = Modifier
            .requiredSize(289.dp, 353.dp)
            .scale(scale),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // Equal-weight spacers on both sides centre the certificate horizontally when the row
            // is wider than the image.
            Spacer(modifier = Modifier.weight(1F))
            Box(
                contentAlignment = Alignment.TopStart
            ) {
                // Image is sized exactly to the outer box, so the TemplateText left/top offsets
                // are in the image's own dp coordinates.
                Image(
                    painter = painterResource(id = R.drawable.manifestation_certificateimg),
                    contentDescription = "",
                    modifier = Modifier
                        .width(289.dp)
                        .height(353.dp),
                    contentScale = ContentScale.Fit
                )
                TemplateText(
                    width = 110.dp,
                    height = 28.dp,
                    text = templateInfo.value.name,
                    start = 119.dp,
                    top = 172.dp,
                    fontWeight = FontWeight.Bold,
                    textSize = 10,
                    color = Color(0XFF5D5B59),
                    textAlign = TextAlign.Center
                )
                TemplateText(
                    width = 110.dp,
                    height = 14.dp,
                    text = templateInfo.value.subject,
                    start = 119.dp,
                    top = 230.dp,
                    fontWeight = FontWeight.Bold,
                    textSize = 10,
                    color = Color(0XFF5D5B59),
                    textAlign = TextAlign.Center
                )
                // Year, month and day share top 282 dp and run left to right: 87, 119.5, then 139 dp.
                TemplateText(
                    width = 30.dp,
                    height = 14.dp,
                    text = templateInfo.value.year,
                    start = 87.dp,
                    top = 282.dp,
                    fontWeight = FontWeight.Bold,
                    textSize = 10,
                    color = Color(0XFF5D5B59),
                    textAlign = TextAlign.Center
                )
                TemplateText(
                    width = 20.dp,
                    height = 14.dp,
                    text = templateInfo.value.month,
                    start = 119.5.dp,
                    top = 282.dp,
                    fontWeight = FontWeight.Bold,
                    textSize = 10,
                    color = Color(0XFF5D5B59),
                    textAlign = TextAlign.Center
                )
                TemplateText(
                    width = 20.dp,
                    height = 14.dp,
                    text = templateInfo.value.day,
                    start = 139.dp,
                    top = 282.dp,
                    fontWeight = FontWeight.Bold,
                    textSize = 10,
                    color = Color(0XFF5D5B59),
                    textAlign = TextAlign.Center
                )
                // The owner sits at left 220 dp, 288 dp down, right of the date.
                TemplateText(
                    width = 20.dp,
                    height = 14.dp,
                    text = templateInfo.value.user,
                    start = 220.dp,
                    top = 288.dp,
                    fontWeight = FontWeight.Bold,
                    textSize = 10,
                    color = Color(0XFF5D5B59),
                    textAlign = TextAlign.Center
                )
            }
            Spacer(modifier = Modifier.weight(1F))
        }
    }
}

@Preview
@Composable
fun TemplateHouseCertificatePopPreview() {
    // Uses the defaults, so the preview shows the image with all fields blank.
    TemplateHouseCertificatePop()
}
