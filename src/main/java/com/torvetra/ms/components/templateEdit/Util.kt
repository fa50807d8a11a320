package com.torvetra.ms.components.templateEdit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.torvetra.ms.components.utils.Input
import com.torvetra.ms.components.utils.MultiLineInput

/**
 * Draws a multi-line input in a fixed-size box, with an optional underline in the same width as
 * the box.
 */
@Composable
fun TemplateMultiLineInput(
    hint: String = "",
    width: Dp = 50.dp, height: Dp = 14.dp, initInput: String = "423dd",
    top: Dp = 0.dp, start: Dp = 0.dp, fontWeight: FontWeight = FontWeight.Black,
    fontsize: Int = 10, onValueChange: (String) -> Unit = {},
    color: Color = Color(0XFF4E4E4E), lines: Int = 0,
    lineVisible: Boolean = true, alignInput:TextAlign = TextAlign.Center
) {
    // The remembered state is seeded once from initInput; later changes to initInput are not
    // picked up while this call stays in the composition.
    val state =  remember {
        mutableStateOf(initInput)
    }
    // Padding comes before width and height, so start and top shift the box and add to its outer
    // size rather than shrinking it. A width of 50.dp with start 10.dp takes 60.dp.
    Box(
        modifier = Modifier
            .padding(start = start, top = top)
            .width(width)
            .height(height),
        contentAlignment = Alignment.Center
    ) {
        // The caller's hint and the remembered state are both handed on; edits reach the caller
        // only through onValueChange.
        MultiLineInput(
            hint, state, { newValue -> onValueChange(newValue) },
            height,
            Color.Transparent,
            textAlign = alignInput,
            fontSize = fontsize, hintSize = fontsize,
            textColor = color, fontWeight = fontWeight,
            horizontalPadding = 0
        )
        // The underline is drawn after the input, so where the two overlap it paints on top.
        if (lineVisible) {
            // Underline below the input
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The weighted spacer fills the Column's height so the 0.5.dp line sits at the
                // bottom of the box, under the text.
                Spacer(modifier = Modifier.weight(1f))
                Box(
                    modifier = Modifier
                        .height(0.5.dp)
                        .width(width)
                        .background(color = Color(0XFF585858)),
                    contentAlignment = Alignment.TopStart
                ) {
                }
            }
        }
    }
}

/**
 * Input with an underline in a box that has no size of its own. The box wraps the Input and the
 * width-wide line, so it is at least width wide, 50.dp by default, even when the text is shorter.
 */
@Composable
fun TemplateInput2(
    hint: String = "",
    width: Dp = 50.dp, height: Dp = 14.dp, initInput: String = "423dd",
    top: Dp = 0.dp, start: Dp = 0.dp, fontWeight: FontWeight = FontWeight.Black,
    fontsize: Int = 10, onValueChange: (String) -> Unit = {},
    color: Color = Color(0XFF4E4E4E), lines: Int = 0,
    lineVisible: Boolean = true, alignInput:TextAlign = TextAlign.Center
) {
    // Seeded once from initInput, as in TemplateMultiLineInput; a later initInput does not reset
    // it.
    val state =  remember {
        mutableStateOf(initInput)
    }
    // Unlike the other inputs, this Box takes no width or height, so its size follows its content.
    Box(
        modifier = Modifier
            .padding(start = start, top = top),
        contentAlignment = Alignment.Center
    ) {
        // The Input is sized from the font alone: fontsize 10 gives 15.dp tall, whatever height is
        // passed; width only sizes the underline here.
        Input(
            hint, state, { newValue -> onValueChange(newValue) },
            height = fontsize.dp + 5.dp,
            Color.Transparent,
            textAlign = alignInput,
            fontSize = fontsize, hintSize = fontsize,
            textColor = color, fontWeight = fontWeight,
            horizontalPadding = 0
        )
        if (lineVisible) {
            // Underline below the input
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The outer Box here has no fixed height, so the Column only spans the Input's
                // height and the line lands at the Input's bottom edge.
                Spacer(modifier = Modifier.weight(1f))
                Box(
                    modifier = Modifier
                        .height(0.5.dp)
                        .width(width)
                        .background(color = Color(0XFF585858)),
                    contentAlignment = Alignment.TopStart
                ) {
                }
            }
        }
    }
}

/**
 * Input in a fixed width by height box. Its underline can be made narrower than the box through
 * lineWidth.
 */
@Composable
fun TemplateInput(
    hint: String = "",
    width: Dp = 50.dp, height: Dp = 14.dp, initInput: String = "423dd",
    top: Dp = 0.dp, start: Dp = 0.dp, fontWeight: FontWeight = FontWeight.Black,
    fontsize: Int = 10, onValueChange: (String) -> Unit = {},
    color: Color = Color(0XFF4E4E4E), lines: Int = 0,
    lineVisible: Boolean = true, alignInput:TextAlign = TextAlign.Center, lineWidth: Dp = 0.dp
) {
    // Seeded once from initInput; a new initInput does not reset it.
    val state =  remember {
        mutableStateOf(initInput)
    }
    // The underline uses lineWidth when set, otherwise the box width
    val underlineWidth = if(lineWidth > 0.dp) lineWidth else width
    // As in TemplateMultiLineInput, padding before the size adds start and top to the outer size.
    Box(
        modifier = Modifier
            .padding(start = start, top = top)
            .width(width)
            .height(height),
        contentAlignment = Alignment.Center
    ) {
        // As in TemplateInput2, the input height is fontsize.dp + 5.dp (10 gives 15.dp), not the
        // box height.
        Input(
            hint, state, { newValue -> onValueChange(newValue) },
            height = fontsize.dp + 5.dp,
            Color.Transparent,
            textAlign = alignInput,
            fontSize = fontsize, hintSize = fontsize,
            textColor = color, fontWeight = fontWeight,
            horizontalPadding = 0
        )
        if (lineVisible) {
            // Underline below the input
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The spacer takes the box height less 0.5.dp, so with the default 14.dp the line
                // runs from 13.5.dp to 14.dp.
                Spacer(modifier = Modifier.weight(1f))
                // A lineWidth wider than the box is held to the box width, because width() keeps
                // to the incoming constraints. A lineWidth of 0.dp or less falls back to width.
                Box(
                    modifier = Modifier
                        .height(0.5.dp)
                        .width(underlineWidth)
                        .background(color = Color(0XFF585858)),
                    contentAlignment = Alignment.TopStart
                ) {
                }
            }
        }
    }
}


/**
 * Text in a fixed-size box.
 *
 * @param width Dp
 * @param height Dp
 * @param text String
 * @param top Dp
 * @param start Dp
 * @param fontWeight FontWeight
 * @param textSize Int
 * @param color Color
 */
@Composable
fun TemplateText(
    width: Dp = 50.dp,
    height: Dp = 14.dp,
    text: String = "423dd",
    top: Dp = 0.dp,
    start: Dp = 0.dp,
    fontWeight: FontWeight = FontWeight.Black,
    textSize: Int = 10,
    color: Color = Color(0XFF4E4E4E),
    textAlign: TextAlign = TextAlign.Center,
    alignment: Alignment = Alignment.Center
) {
    // This state is never read; the Text shows the text parameter directly, so updates to text
    // show on the next recomposition.
    val state =  remember {
        mutableStateOf(text)
    }
    // The alignment parameter places the Text inside the fixed box, while textAlign only aligns
    // lines within the Text itself.
    Box(
        modifier = Modifier
            .padding(start = start, top = top)
            .width(width)
            .height(height),
        contentAlignment = alignment
    ) {
        // The size is textSize in sp, so it follows the system font scale while the box stays in
        // fixed dp and does not grow with it.
        Text(
            text = text,
            color = color,
            fontSize = textSize.sp,
            fontWeight = fontWeight,
            textAlign = textAlign
        )
    }
}
