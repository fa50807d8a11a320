package com.torvetra.ms.components.templatePop

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.torvetra.ms.components.utils.getScreenWidth
import com.torvetra.ms.entity.template.TemplateAIEntity
import com.torvetra.ms.entity.util.parseJson

@Preview
@Composable
fun TemplateAIPreview() {
    TemplateAIPop()
}
@Composable
fun TemplateAIPop(  scale: Float =1.0f , templateString: String = ""){
    var templateInfo by remember {
        mutableStateOf<TemplateAIEntity>(TemplateAIEntity())
    }
    // Keyed on Unit, so parsing runs once when the pop enters composition; a different
    // templateString passed later is not re-read.
    LaunchedEffect(Unit) {
        // An empty templateString skips parsing and keeps the default entity.
        if (templateString != "") {
            // Fall back to an empty entity when the JSON can't be parsed
            templateInfo = parseJson<TemplateAIEntity>(templateString, TemplateAIEntity::class.java) ?: TemplateAIEntity()
        }

    }
    // requiredSize fixes the box at 289x425 dp whatever the parent allows; scale only changes
    // drawing, not the layout size.
    Box(modifier = Modifier
        .requiredSize(289.dp, 425.dp)
        .scale(scale), contentAlignment = Alignment.TopStart) {

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Equal-weight spacers on both sides centre the image horizontally in the row.
            Spacer(modifier = Modifier.weight(1f))
            // Square side is screen width minus 64 dp, e.g. a 360 dp screen gives 296 dp.
            Box(
                modifier = Modifier
                    .width(getScreenWidth() - 64.dp)
                    .height(getScreenWidth() - 64.dp),
                contentAlignment = Alignment.TopStart
            ) {
                AsyncImage(
                    model = templateInfo.url,
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(18.dp)),

                    contentScale = ContentScale.Crop
                )
            }
            Spacer(modifier = Modifier.weight(1f))

        }

    }
}
