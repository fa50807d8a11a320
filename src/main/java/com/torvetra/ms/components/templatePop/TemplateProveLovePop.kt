package com.torvetra.ms.components.templatePop

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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

import coil3.compose.AsyncImage

import com.torvetra.ms.R
import com.torvetra.ms.components.templateEdit.TemplateText
import com.torvetra.ms.entity.util.parseJson

import com.torvetra.ms.entity.template.TemplateProveLoveEntity

@Composable
fun TemplateProveLovePop(
    scale:Float=1f,
    templateString: String=""
) {
    // Starts from a default entity so the first frame renders before LaunchedEffect has parsed
    // anything.
    val templateInfo = remember {
        mutableStateOf(TemplateProveLoveEntity())
    }

    // Keyed on templateString, so the JSON is parsed again whenever a new one reaches this call
    // site.
    LaunchedEffect(templateString) {
        if (templateString!=""){
            val templateProveLoveEntity= parseJson(templateString,TemplateProveLoveEntity::class.java)
            // A failed parse falls back to a default entity, so every field below reads its
            // default values instead of keeping stale data.
            templateInfo.value=templateProveLoveEntity?: TemplateProveLoveEntity()
        }
    }

    // requiredSize fixes the pop at 322.79 by 229 dp whatever the parent allows, and scale only
    // changes how it is drawn, not the space it takes in layout.
    Box(modifier = Modifier
        .requiredSize(width = 322.79.dp, height = 229.dp)
        .scale(scale),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Paired with the trailing weighted Spacer so the inner Box sits centered in the Row.
            Spacer(Modifier.weight(1f))
            Box(
                contentAlignment = Alignment.TopStart,
            ) {
                // This image is 332.79 dp wide, 10 dp more than the outer Box, so it overflows the
                // fixed width on the right.
                Image(
                    painter = painterResource(id = R.drawable.manifestation_provelove),
                    contentDescription = "",
                    modifier = Modifier
                        .width(332.79.dp)
                        .height(229.dp),
                    contentScale = ContentScale.Fit
                )
                // The start and top offsets line up with the printed fields of the background
                // drawable; moving or resizing that image means moving these too.
                TemplateText(
                    width = 35.dp,
                    height = 11.dp,
                    text = templateInfo.value.name1,
                    start = 50.dp,
                    top = 103.5.dp,
                    fontWeight = FontWeight.SemiBold,
                    textSize = 8,
                    color = Color(0xFF8C3333),
                    textAlign = TextAlign.Start,
                )
                // The second person's row sits 68 dp below the first, at 50 + 68 = 118 dp, and
                // reuses the first row's columns.
                TemplateText(
                    width = 35.dp,
                    height = 11.dp,
                    text = templateInfo.value.name2,
                    start = 50.dp+68.dp,
                    top = 103.5.dp,
                    fontWeight = FontWeight.SemiBold,
                    textSize = 8,
                    color = Color(0xFF8C3333),
                    textAlign = TextAlign.Start,
                )

                // The name, sex and age columns start at 103.5, 121.5 and 139.5 dp, 18 dp apart.
                TemplateText(
                    width = 35.dp,
                    height = 11.dp,
                    text = templateInfo.value.sex1,
                    start = 50.dp,
                    top = 121.5.dp,
                    fontWeight = FontWeight.SemiBold,
                    textSize = 8,
                    color = Color(0xFF8C3333),
                    textAlign = TextAlign.Start,
                )

                TemplateText(
                    width = 35.dp,
                    height = 11.dp,
                    text = templateInfo.value.sex2,
                    start = 50.dp+68.dp,
                    top = 121.5.dp,
                    fontWeight = FontWeight.SemiBold,
                    textSize = 8,
                    color = Color(0xFF8C3333),
                    textAlign = TextAlign.Start,
                )

                TemplateText(
                    width = 35.dp,
                    height = 11.dp,
                    text = templateInfo.value.age1,
                    start = 50.dp,
                    top = 139.5.dp,
                    fontWeight = FontWeight.SemiBold,
                    textSize = 8,
                    color = Color(0xFF8C3333),
                    textAlign = TextAlign.Start,
                )

                TemplateText(
                    width = 35.dp,
                    height = 11.dp,
                    text = templateInfo.value.age2,
                    start = 50.dp+68.dp,
                    top = 139.5.dp,
                    fontWeight = FontWeight.SemiBold,
                    textSize = 8,
                    color = Color(0xFF8C3333),
                    textAlign = TextAlign.Start,
                )


                TemplateText(
                    width = 35.dp,
                    height = 11.dp,
                    text = templateInfo.value.ps,
                    start = 50.dp,
                    top = 191.dp,
                    fontWeight = FontWeight.SemiBold,
                    textSize = 8,
                    color = Color(0xFF8C3333),
                    textAlign = TextAlign.Start,
                )
                TemplateText(
                    width = 122.5.dp,
                    height = 55.dp,
                    text = templateInfo.value.area,
                    start = 184.dp,
                    top = 121.5.dp,
                    fontWeight = FontWeight.SemiBold,
                    textSize = 8,
                    color = Color(0xFF8C3333),
                    textAlign = TextAlign.Start,
                )
                // The year, month and day texts have t of 237, 264 and 283 dp, all past the 229 dp
                // height of the outer Box.
                TemplateText(
                    width = 20.dp,
                    height = 9.dp,
                    text = templateInfo.value.year,
                    start = 237.dp,
                    top = 191.6.dp,
                    fontWeight = FontWeight.Bold,
                    textSize = 7,
                    color = Color(0xFF8C3333),
                    textAlign = TextAlign.Start,
                )
                TemplateText(
                    width = 10.dp,
                    height = 9.dp,
                    text = templateInfo.value.month,
                    start = 264.dp,
                    top = 191.6.dp,
                    fontWeight = FontWeight.Bold,
                    textSize = 7,
                    color = Color(0xFF8C3333),
                    textAlign = TextAlign.Start,
                )
                TemplateText(
                    width = 10.dp,
                    height = 9.dp,
                    text = templateInfo.value.day,
                    start = 283.dp,
                    top = 191.6.dp,
                    fontWeight = FontWeight.Bold,
                    textSize = 7,
                    color = Color(0xFF8C3333),
                    textAlign = TextAlign.Start,
                )

                // Both padding calls apply, so the photo slot starts 184 dp from the left and 26
                // dp from the top, with a size of 122.5 by 70 dp.
                Box(
                    modifier = Modifier
                        .padding(top = 26.dp)
                        .padding(start = 184.dp)
                        .height(70.dp)
                        .width(122.5.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // An empty src leaves the slot blank instead of asking AsyncImage to load an
                    // empty model.
                    if (templateInfo.value.src!=""){
                        // Crop fills the 122.5 by 70 dp slot and cuts off whatever part of the
                        // image does not fit its aspect ratio.
                        AsyncImage(
                            model = templateInfo.value.src,
                            contentDescription = "",
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop
                        )
                    }
                }
            }
            Spacer(Modifier.weight(1f))
        }
    }

}


/**
 * Renders with the default empty templateString, so only the background and empty text fields
 * appear.
 */
@Preview
@Composable
fun TemplateProveLovePreview(){
    TemplateProveLovePop()
}
