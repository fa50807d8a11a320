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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.torvetra.ms.R
import com.torvetra.ms.components.templateEdit.TemplateText
import com.torvetra.ms.entity.template.TemplatePhysicalEntity
import com.torvetra.ms.entity.util.parseJson

@Composable
fun TemplatePhysicalPop(scale: Float = 1F, templateString: String = "") {
    // The state is remembered without a key, so the parsed entity survives recomposition but is
    // not tied to templateString.
    val templateInfo = remember { mutableStateOf(TemplatePhysicalEntity()) }

    // Keyed on Unit, so parsing runs once when this pop enters composition. A later templateString
    // passed to the same instance is not parsed again unless the caller recreates it.
    LaunchedEffect(key1 = Unit, block = {
        if (templateString != "") {
            // A null result from parseJson also falls back to a fresh default entity, so
            // templateInfo.value is never null.
            templateInfo.value =
                parseJson(templateString, TemplatePhysicalEntity::class.java) ?: TemplatePhysicalEntity()
        }
    })

    // requiredSize fixes the layout box at 330 by 293 dp whatever the parent allows. scale then
    // changes only how it is drawn, so at scale 0.5 the pop still takes 330 by 293 dp of layout
    // but draws at 165 by 146.5 dp.
    Box(
        modifier = Modifier
            .requiredSize(330.dp, 293.dp)
            .scale(scale),
        contentAlignment = Alignment.TopStart
    ) {


        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // This spacer and the one after the image box split any width left beside the inner
            // box, which keeps that box centred. The image is 330 dp wide, the same as the outer
            // box, so here they get no width.
            Spacer(modifier = Modifier.weight(1F))
            Box(
                contentAlignment = Alignment.TopStart,
            ) {
                // The image is drawn first, so every text after it in this Box is painted on top
                // of it.
                Image(
                    painterResource(R.drawable.manifestation_physicalimg),
                    contentDescription = "",
                    modifier = Modifier
                        .width(330.dp)
                        .height(293.dp),
                    contentScale = ContentScale.Fit
                )

                // The header fields all pass 64.dp and differ only in the following value and in
                // width. Keep them in step if the background image changes.
                TemplateText(
                    50.dp,
                    14.dp,
                    templateInfo.value.name,
                    64.dp,
                    49.dp,
                    FontWeight.Medium,
                    10,
                    Color(0xFF4E4E4E),
                    TextAlign.Left,
                    Alignment.CenterStart
                )
                TemplateText(
                    30.dp,
                    14.dp,
                    templateInfo.value.sex,
                    64.dp,
                    120.dp,
                    FontWeight.Medium,
                    10,
                    Color(0xFF4E4E4E),
                    TextAlign.Left,
                    Alignment.CenterStart
                )

                TemplateText(
                    30.dp,
                    14.dp,
                    templateInfo.value.age,
                    64.dp,
                    175.dp,
                    FontWeight.Medium,
                    10,
                    Color(0xFF4E4E4E),
                    TextAlign.Left,
                    Alignment.CenterStart
                )

                TemplateText(
                    100.dp,
                    14.dp,
                    templateInfo.value.category,
                    64.dp,
                    230.dp,
                    FontWeight.Medium,
                    10,
                    Color(0xFF4E4E4E),
                    TextAlign.Left,
                    Alignment.CenterStart
                )

                // Row labels "1" to "6" move down 19.dp per row from 122.5.dp. For example, row 3
                // sits at 122.5 + 19 * 2 = 160.5 dp.
                Text(
                    "1",
                    Modifier
                        .padding(top = 122.5.dp)
                        .padding(start = 29.dp), fontSize = 8.sp
                )
                // The project and result values for rows 1 to 6 take 117.dp here and add 19.dp per
                // row, the same step as the row labels. For example, row 6 gets 117 + 19 * 5 = 212
                // dp. Changing the step in one place and not the others makes the numbers drift
                // from their rows.
                TemplateText(
                    100.dp,
                    14.dp,
                    templateInfo.value.project1,
                    117.dp,
                    82.dp,
                    FontWeight.Medium,
                    10,
                    Color(0xFF4E4E4E),
                    TextAlign.Center
                )
                TemplateText(
                    100.dp,
                    14.dp,
                    templateInfo.value.result1,
                    117.dp,
                    212.dp,
                    FontWeight.Medium,
                    10,
                    Color(0xFF4E4E4E),
                    TextAlign.Center
                )

                Text(
                    "2",
                    Modifier
                        .padding(top = 122.5.dp + 19.dp)
                        .padding(start = 29.dp), fontSize = 8.sp
                )
                TemplateText(
                    100.dp,
                    14.dp,
                    templateInfo.value.project2,
                    117.dp + 19.dp,
                    82.dp,
                    FontWeight.Medium,
                    10,
                    Color(0xFF4E4E4E),
                    TextAlign.Center
                )
                TemplateText(
                    100.dp,
                    14.dp,
                    templateInfo.value.result2,
                    117.dp + 19.dp,
                    212.dp,
                    FontWeight.Medium,
                    10,
                    Color(0xFF4E4E4E),
                    TextAlign.Center
                )
                Text(
                    "3",
                    Modifier
                        .padding(top = 122.5.dp + 19.dp * 2)
                        .padding(start = 29.dp), fontSize = 8.sp
                )
                TemplateText(
                    100.dp,
                    14.dp,
                    templateInfo.value.project3,
                    117.dp + 19.dp * 2,
                    82.dp,
                    FontWeight.Medium,
                    10,
                    Color(0xFF4E4E4E),
                    TextAlign.Center
                )
                TemplateText(
                    100.dp,
                    14.dp,
                    templateInfo.value.result3,
                    117.dp + 19.dp * 2,
                    212.dp,
                    FontWeight.Medium,
                    10,
                    Color(0xFF4E4E4E),
                    TextAlign.Center
                )
                Text(
                    "4",
                    Modifier
                        .padding(top = 122.5.dp + 19.dp * 3)
                        .padding(start = 29.dp), fontSize = 8.sp
                )
                TemplateText(
                    100.dp,
                    14.dp,
                    templateInfo.value.project4,
                    117.dp + 19.dp * 3,
                    82.dp,
                    FontWeight.Medium,
                    10,
                    Color(0xFF4E4E4E),
                    TextAlign.Center
                )
                TemplateText(
                    100.dp,
                    14.dp,
                    templateInfo.value.result4,
                    117.dp + 19.dp * 3,
                    212.dp,
                    FontWeight.Medium,
                    10,
                    Color(0xFF4E4E4E),
                    TextAlign.Center
                )
                Text(
                    "5",
                    Modifier
                        .padding(top = 122.5.dp + 19.dp * 4)
                        .padding(start = 29.dp), fontSize = 8.sp
                )
                TemplateText(
                    100.dp,
                    14.dp,
                    templateInfo.value.project5,
                    117.dp + 19.dp * 4,
                    82.dp,
                    FontWeight.Medium,
                    10,
                    Color(0xFF4E4E4E),
                    TextAlign.Center
                )
                TemplateText(
                    100.dp,
                    14.dp,
                    templateInfo.value.result5,
                    117.dp + 19.dp * 4,
                    212.dp,
                    FontWeight.Medium,
                    10,
                    Color(0xFF4E4E4E),
                    TextAlign.Center
                )
                Text(
                    "6",
                    Modifier
                        .padding(top = 122.5.dp + 19.dp * 5)
                        .padding(start = 29.dp), fontSize = 8.sp
                )
                TemplateText(
                    100.dp,
                    14.dp,
                    templateInfo.value.project6,
                    117.dp + 19.dp * 5,
                    82.dp,
                    FontWeight.Medium,
                    10,
                    Color(0xFF4E4E4E),
                    TextAlign.Center
                )
                TemplateText(
                    100.dp,
                    14.dp,
                    templateInfo.value.result6,
                    117.dp + 19.dp * 5,
                    212.dp,
                    FontWeight.Medium,
                    10,
                    Color(0xFF4E4E4E),
                    TextAlign.Center
                )

                TemplateText(
                    150.dp,
                    14.dp,
                    templateInfo.value.ps,
                    255.2.dp,
                    37.dp,
                    FontWeight.Medium,
                    10,
                    Color(0xFF4E4E4E),
                    TextAlign.Left,
                    Alignment.CenterStart
                )

                // Year, month and day use a smaller size, 8, and a lighter grey than the other
                // fields.
                TemplateText(
                    25.dp,
                    14.dp,
                    templateInfo.value.year,
                    256.2.dp,
                    247.dp,
                    FontWeight.Medium,
                    8,
                    Color(0xFF939393),
                    TextAlign.Left,
                )
                TemplateText(
                    25.dp,
                    14.dp,
                    templateInfo.value.month,
                    256.2.dp,
                    270.dp,
                    FontWeight.Medium,
                    8,
                    Color(0xFF939393),
                    TextAlign.Left,
                )
                TemplateText(
                    25.dp,
                    14.dp,
                    templateInfo.value.day,
                    256.2.dp,
                    288.dp,
                    FontWeight.Medium,
                    8,
                    Color(0xFF939393),
                    TextAlign.Left,
                )
            }
            Spacer(modifier = Modifier.weight(1F))

        }


    }
}

@Composable
fun TemplatePhysicalPopPreview() {
    TemplatePhysicalPop()
}
