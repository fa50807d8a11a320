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
import com.torvetra.ms.entity.template.TemplatePassBookEntity
import com.torvetra.ms.entity.util.parseJson

/**
 * 书息
 */
@Composable
fun TemplatePassBookPop(
    newSacle: Float = 1f,
    templateString: String = "",

    ) {
    val templateInfo = remember {
        mutableStateOf(TemplatePassBookEntity())
    }

    // Keyed on Unit, so parsing runs once when the pop enters composition; a later templateString
    // passed to the same instance is not re-parsed. Until it runs, the first frame shows the
    // default entity.
    LaunchedEffect(Unit){
        // With an empty templateString no parsing runs and the default entity stays. The preview
        // relies on this.
        if (templateString != "") {
            // A null parse result falls back to a fresh default entity, so templateInfo.value is
            // never null.
            templateInfo.value = parseJson(templateString, TemplatePassBookEntity::class.java) ?: TemplatePassBookEntity()
        }
    }

    // requiredSize pins the box to the passbook image's 281×398dp whatever the parent offers.
    // scale only enlarges or shrinks the drawing, so the space taken in layout stays 281×398dp.
    Box(
        modifier = Modifier
            .requiredSize(281.dp, 398.dp)
            .scale(newSacle),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The two equal-weight spacers share any leftover row width, keeping the passbook
            // centred horizontally.
            Spacer(modifier = Modifier.weight(1f))
            Box(
                contentAlignment = Alignment.TopStart
            ) {
                // Drawn first so every TemplateText after it sits on top of the image. All offsets
                // below are measured from the image's top-left corner.
                Image(
                    painter = painterResource(R.drawable.manifestation_passbook),
                    "",
                    modifier = Modifier
                        .width(281.dp)
                        .height(398.dp),
                    contentScale = ContentScale.Fit
                )
                // The header fields share offsetX 80dp and are placed top to bottom at 24, 72,
                // 120, 139 and 158dp.
                TemplateText(
                    width = 150.dp,
                    height = 20.dp,
                    text = templateInfo.value.name,
                    top = 24.dp,
                    start = 80.dp,
                    textSize = 14,
                    color = Color(0xFFBA3F2E),
                    textAlign = TextAlign.Left,
                    alignment = Alignment.CenterStart
                )
                TemplateText(
                    width = 200.dp,
                    height = 20.dp,
                    text = templateInfo.value.account,
                    top = 72.dp,
                    start = 80.dp,
                    textSize = 14,
                    color = Color(0xFFBA3F2E),
                    textAlign = TextAlign.Left,
                    alignment = Alignment.CenterStart
                )
                // Category, date and bank use 11sp text, 19dp apart, against 14sp for name and
                // account.
                TemplateText(
                    width = 100.dp,
                    height = 20.dp,
                    text = templateInfo.value.category,
                    top = 120.dp,
                    start = 80.dp,
                    textAlign = TextAlign.Left,
                    textSize = 11,
                    color = Color(0xFFBA3F2E),
                    alignment = Alignment.CenterStart
                )
                TemplateText(
                    width = 100.dp,
                    height = 20.dp,
                    text = templateInfo.value.date,
                    top = 139.dp,
                    start = 80.dp,
                    textAlign = TextAlign.Left,
                    textSize = 11,
                    color = Color(0xFFBA3F2E),
                    alignment = Alignment.CenterStart
                )
                TemplateText(
                    width = 180.dp,
                    height = 20.dp,
                    text = templateInfo.value.bank,
                    top = 158.dp,
                    start = 80.dp,
                    textAlign = TextAlign.Left,
                    textSize = 11,
                    color = Color(0xFFBA3F2E),
                    alignment = Alignment.CenterStart,
                )
                // 每条明细占一行，行距 18.5dp
                templateInfo.value.detail.forEachIndexed{i,passBookDetailEntity ->
                    TemplateText(
                        width = 80.dp,
                        height = 13.dp,
                        text = passBookDetailEntity.user,
                        top = 232.dp + (18.5*i).dp,
                        start = 28.dp,
                        textSize = 9,
                        fontWeight = FontWeight.Bold,
                        color = Color(0xFF7E7A75)
                    )
                    // Every cell in a row uses the same offsetY, so the six columns of detail row
                    // i line up. For example, i = 2 gives 232 + 18.5 × 2 = 269dp. Row i = 9 starts
                    // at 398.5dp, which is below the image's 398dp bottom edge.
                    TemplateText(
                        width = 30.dp,
                        height = 13.dp,
                        text = passBookDetailEntity.money,
                        top = 232.dp + (18.5*i).dp,
                        start = 97.dp,
                        textSize = 9,
                        fontWeight = FontWeight.Bold,
                        color = Color(0xFF7E7A75)
                    )
                    TemplateText(
                        width = 25.dp,
                        height = 13.dp,
                        text = passBookDetailEntity.have,
                        top = 232.dp + (18.5*i).dp,
                        start = 126.dp,
                        textSize = 9,
                        fontWeight = FontWeight.Bold,
                        color = Color(0xFF7E7A75)
                    )
                    TemplateText(
                        width = 50.dp,
                        height = 13.dp,
                        text = passBookDetailEntity.time,
                        top = 232.dp + (18.5*i).dp,
                        start = 148.dp,
                        textSize = 9,
                        fontWeight = FontWeight.Bold,
                        color = Color(0xFF7E7A75)
                    )
                    TemplateText(
                        width = 50.dp,
                        height = 13.dp,
                        text = passBookDetailEntity.mine,
                        top = 232.dp + (18.5*i).dp,
                        start = 197.dp,
                        textSize = 9,
                        fontWeight = FontWeight.Bold,
                        color = Color(0xFF7E7A75)
                    )
                    // lilv is the last column, starting at offsetX 236dp.
                    TemplateText(
                        width = 50.dp,
                        height = 13.dp,
                        text = passBookDetailEntity.lilv,
                        top = 232.dp + (18.5*i).dp,
                        start = 236.dp,
                        textSize = 9,
                        fontWeight = FontWeight.Bold,
                        color = Color(0xFF7E7A75)
                    )
                }
            }
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

/**
 * No templateString is passed, so the preview shows the default entity.
 */
@Preview(showBackground = true)
@Composable
fun TemplatePassBookPopPreview() {
    TemplatePassBookPop()
}
