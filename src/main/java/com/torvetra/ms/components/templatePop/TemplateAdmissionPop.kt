package com.torvetra.ms.components.templatePop

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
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
import androidx.compose.ui.unit.sp

import com.torvetra.ms.R
import com.torvetra.ms.components.templateEdit.TemplateText
import com.torvetra.ms.entity.template.TemplateAdmissionEntity
import com.torvetra.ms.entity.util.parseJson

@Composable
fun TemplateAdmissionPop(
    scale:Float = 1f,
    templateString: String = "",
) {
    // Held in state so the card recomposes with parsed values once the effect replaces the default
    // entity.
    var templateInfo = remember {
        mutableStateOf(TemplateAdmissionEntity())
    }
    // Parse the template JSON once; fall back to an empty entity if parsing fails
    LaunchedEffect(Unit) {
        // An empty string skips parsing and keeps the default entity, so the preview and any
        // caller without a template render blank fields.
        if(templateString!=""){
            templateInfo.value = parseJson(templateString,TemplateAdmissionEntity::class.java)?:TemplateAdmissionEntity()
        }
    }
    // requiredSize pins the layout to 289x425 whatever the parent allows; scale then shrinks or
    // grows only the drawing, so the space taken in layout stays 289x425.
    Box(Modifier.requiredSize(289.dp,425.dp).scale(scale),
        contentAlignment = Alignment.TopStart,) {
        Row(horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier,) {
            // Paired weighted spacers on both sides centre the 289dp card in the row.
            Spacer(modifier = Modifier.weight(1f))
            Box(Modifier.width(289.dp),
                contentAlignment = Alignment.TopStart,) {
                val image = painterResource(R.drawable.manifestation_admissionimg)
                Image(
                    painter = image,
                    contentDescription = "",
                    contentScale = ContentScale.Fit,
                    modifier = Modifier.width(289.dp).height(425.dp)
                )

                // Every overlay sits in the same Box at TopStart, so the top padding is measured
                // from the image's top edge: the name's baseline area starts 200dp down.
                Row(horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier.padding(top = 200.dp),) {
                    // Equal weights either side centre the name text horizontally within the card
                    // width.
                    Spacer(modifier = Modifier.weight(1f))
                    Text(text = templateInfo.value.name,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Black,
                        color = Color(0xFF3A3A3A),
                        textAlign = TextAlign.Center,)
                    Spacer(modifier = Modifier.weight(1f))

                }
                // At 310dp down, 110dp below the name row, the subject sits in the lower part of
                // the 425dp image.
                Row(horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier.padding(top = 310.dp),) {
                    Spacer(modifier = Modifier.weight(1f))
                    Text(text = templateInfo.value.subject,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Black,
                        color = Color(0xFFD85252),
                        textAlign = TextAlign.Center,)
                    Spacer(modifier = Modifier.weight(1f))

                }
                // The school, year, month and day fields share one line 371dp down, from x = 37dp
                // to 220dp.
                TemplateText(
                    width = 289.dp,
                    height = 33.dp,
                    text = templateInfo.value.school,
                    start = 37.dp,
                    top = 371.dp,
                    fontWeight = FontWeight.W400,
                    textSize = 12,
                    color = Color(0xFF3A3A3A),
                    textAlign = TextAlign.Left,
                    alignment = Alignment.CenterStart
                )
                // The year, month and day boxes are 38dp, 28dp and 28dp wide, which suits short
                // numeric strings at 12sp.
                TemplateText(
                    width = 38.dp,
                    height = 33.dp,
                    text = templateInfo.value.year,
                    start = 158.5.dp,
                    top = 371.dp,
                    fontWeight = FontWeight.W400,
                    textSize = 12,
                    color = Color(0xFF3A3A3A),
                    textAlign = TextAlign.Left
                )
                TemplateText(
                    width = 28.dp,
                    height = 33.dp,
                    text = templateInfo.value.month,
                    start = 199.dp,
                    top = 371.dp,
                    fontWeight = FontWeight.W400,
                    textSize = 12,
                    color = Color(0xFF3A3A3A),
                    textAlign = TextAlign.Left
                )
                TemplateText(
                    width = 28.dp,
                    height = 33.dp,
                    text = templateInfo.value.day,
                    start = 220.dp,
                    top = 371.dp,
                    fontWeight = FontWeight.W400,
                    textSize = 12,
                    color = Color(0xFF3A3A3A),
                    textAlign = TextAlign.Left
                )
            }
            Spacer(modifier = Modifier.weight(1f))

            }
            }
        }

@Preview
@Composable
fun TemplateAdmissionPreview() {
    TemplateAdmissionPop()
}
