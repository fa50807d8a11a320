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
import com.torvetra.ms.entity.template.TemplateDiplomaEntity
import com.torvetra.ms.entity.util.parseJson

@Composable
fun TemplateDiplomaPop(scale: Float = 1f, templateString: String = "") {
    val templateInfo = remember { mutableStateOf(TemplateDiplomaEntity()) }
    // Keyed on Unit, so the parse runs once when this enters composition; a later templateString
    // passed to the same instance is not parsed again.
    LaunchedEffect(
        Unit
    ) {
        // An empty string keeps the default entity, and a parse that yields null also falls back
        // to it, so the texts below never read from a null entity.
        if (templateString != "") {
            templateInfo.value = parseJson(templateString, TemplateDiplomaEntity::class.java)?: TemplateDiplomaEntity()
        }
    }

        // requiredSize comes before scale, so layout always reserves the full 291x426 dp whatever
        // the scale; scale only shrinks the drawing, for example 0.5 draws 145.5x213 inside that
        // space.
        Box(
            modifier = Modifier
                .requiredSize(291.dp, 426.dp)
                .scale(scale),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier
                    ,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Paired with the equal-weight spacer after the box, any leftover row width is
                // split evenly on both sides of the box.
                Spacer(modifier = Modifier.weight(1f))
                Box(
                    modifier = Modifier,
                    contentAlignment = Alignment.TopStart
                ) {
                    // Same 291x426 dp as the outer box, so the artwork fills the reserved area
                    // before scaling.
                    Image(
                        painter = painterResource(id = R.drawable.manifestation_diplomaimg),
                        contentDescription = "",
                        modifier = Modifier
                            .width(291.dp)
                            .height(426.dp),
                        contentScale = ContentScale.Fit
                    )

                    TemplateText(
                        start = 90.dp,
                        top = 178.dp,
                        text = templateInfo.value.name,
                        width = 70.dp,
                        height = 12.dp,
                        fontWeight = FontWeight.Black,
                        textSize = 8,
                        color = Color(0xFFCF8125),
                        textAlign = TextAlign.Center
                    )
                    TemplateText(
                        start = 70.dp,
                        top = 229.dp,
                        text = templateInfo.value.subject,
                        width = 160.dp,
                        height = 28.dp,
                        fontWeight = FontWeight.Black,
                        textSize = 22,
                        color = Color(0xFFE1A053),
                        textAlign = TextAlign.Center
                    )
                    TemplateText(
                        start = 107.dp,
                        top = 299.dp,
                        text = templateInfo.value.subject2,
                        width = 70.dp,
                        height = 17.dp,
                        fontWeight = FontWeight.Black,
                        textSize = 12,
                        color = Color(0xFFE1A053),
                        textAlign = TextAlign.Center
                    )
                    TemplateText(
                        start = 130.dp,
                        top = 366.dp,
                        text = templateInfo.value.date,
                        width = 30.dp,
                        height = 14.dp,
                        fontWeight = FontWeight.Black,
                        textSize = 10,
                        color = Color(0xFFA8A8A8),
                        textAlign = TextAlign.Center
                    )
                }
                Spacer(modifier = Modifier.weight(1f))
            }
        }

}

@Preview
@Composable
fun TemplateDiplomaPopPreview() {
    // Uses the defaults, so this renders with scale 1 and the fields of an empty entity.
    TemplateDiplomaPop()
}
