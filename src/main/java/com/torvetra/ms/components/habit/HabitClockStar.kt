package com.torvetra.ms.components.habit

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

import com.torvetra.ms.DialogManager

import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun HabitClockStarShow() {
    LaunchedEffect(Unit) {
        // The dialog closes after 4.5 s, while the slowest shapes may still be moving.
        delay(4500)
        DialogManager.dismissDialog()
    }
    Popup(alignment = Alignment.Center, properties = PopupProperties(focusable = false, dismissOnClickOutside = false)) {
        HabitClockStarPreview()
    }
}

@Composable
fun HabitClockStar(baseCenterX: Float, baseCenterY: Float) {
    val numberOfPoints = 60
    val random = remember { Random(System.currentTimeMillis()) }

    val colors = listOf(
        Color(0.8f, 0.76078431f, 0.95686275f),
        Color(0.73333335f, 0.9372549f, 0.63529414f),
        Color(1f, 0.89411765f, 0.5764706f),
        Color(1f, 0.7254902f, 0.7254902f)
    )

    val animations = remember { mutableStateListOf<ShapeAnimation>() }
    val randomX = remember { mutableStateOf(mutableMapOf<Int, Int>()) }
    val randomY = remember { mutableStateOf(mutableMapOf<Int, Int>()) }

    val range = -30..30

    LaunchedEffect(Unit) {
        repeat(numberOfPoints) {
            val isStar = random.nextBoolean()
            val size = random.nextInt(5, 20).toFloat()
            val duration = random.nextInt(4000, 5000)
            // The factor lies between 0.6 and 1.5, so adjusted durations run from 2400 ms (4000 *
            // 0.6) to just under 7500 ms.
            val speedFactor = 0.6f + random.nextFloat() * 0.9f
            val adjustedDuration = (duration * speedFactor).toInt()
            val color = colors[random.nextInt(colors.size)]
            val animatable = Animatable(0f)

            animations.add(
                ShapeAnimation(
                    isStar = isStar,
                    size = size,
                    animation = animatable,
                    duration = adjustedDuration,
                    color =
                    color,
                    speedFactor = speedFactor
                )
            )

            // Mutates the map in place and reassigns the same instance, so this write alone does
            // not signal a new value; redraws come from the list and the animations.
            randomX.value = randomX.value.apply { put(it, getRandomNumber(range)) }
            randomY.value = randomY.value.apply { put(it, getRandomNumber(range)) }

            // Each animation runs in its own child coroutine, so all shapes start together instead
            // of one after another.
            launch {
                animatable.animateTo(
                    1f,
                    animationSpec = tween(adjustedDuration, easing = LinearOutSlowInEasing)
                )
            }
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .zIndex(1f)
    ) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            drawRect(color = Color.Transparent)

            animations.forEachIndexed { index, shape ->
                val progress = shape.animation.value
                // Integer division happens before the float conversion: 360 / 60 = 6, so point 5
                // sits at 30 degrees. A count that does not divide 360 evenly leaves a gap in the
                // circle.
                val angle = (360 / numberOfPoints * index).toFloat()
                val distance = (450f * progress)

                // Non-null assertions rely on each index being put in randomX and randomY in the
                // same loop pass that adds its animation.
                val x = baseCenterX + randomX.value[index]!! + (cos(Math.toRadians(angle.toDouble())).toFloat() * distance)
                val y = baseCenterY + randomY.value[index]!! + (sin(Math.toRadians(angle.toDouble())).toFloat() * distance)
                // Fades linearly with progress and reaches zero exactly when the shape reaches 450
                // px from its start.
                val alpha = 1f - progress

                // Skips drawing once fully faded, so finished shapes stay in the list but cost no
                // paint.
                if (alpha > 0f) {
                    if (shape.isStar) {
                        drawStar(x, y, alpha, shape.color, shape.size)
                    } else {
                        drawRectangle(x, y, alpha, shape.color, shape.size)
                    }
                }
            }
        }

    }

}

fun DrawScope.drawStar(x: Float, y: Float, alpha: Float, color: Color, size: Float) {
    // 360 / 5 = 72 degrees between vertices.
    val angleIncrement = 360 / 5
    val vertices = (0 until 5).map { i ->
        val angle = (i * angleIncrement + 90).toDouble()
        val angleRad = Math.toRadians(angle)
        Pair(cos(angleRad).toFloat() * size + x, sin(angleRad).toFloat() * size + y)
    }

    // Connect every second vertex to form a five-pointed star
    val starPath = Path().apply {
        moveTo(vertices[0].first, vertices[0].second)
        lineTo(vertices[2].first, vertices[2].second)
        lineTo(vertices[4].first, vertices[4].second)
        lineTo(vertices[1].first, vertices[1].second)
        lineTo(vertices[3].first, vertices[3].second)
        close()
    }

    drawPath(starPath, color.copy(alpha = alpha))
}

fun DrawScope.drawRectangle(x: Float, y: Float, alpha: Float, color: Color, size: Float) {
    // A 0.5 by 0.9 ratio keeps the rectangle upright and centered on (x, y).
    val rectWidth = size * 0.5f
    val rectHeight = size * 0.9f

    drawRect(
        color = color.copy(alpha = alpha),
        topLeft = Offset((x - rectWidth / 2), (y - rectHeight / 2)),
        size = Size(rectWidth, rectHeight)
    )
}

fun getRandomNumber(range: IntRange): Int {
    // The upper bound of nextInt is exclusive, so 1 is added to include range.last; -30..30 yields
    // -30 to 30.
    return Random.nextInt(range.first, range.last + 1)
}


@Preview
@Composable
fun HabitClockStarPreview() {
}

/**
 * Stored once at file level so every caller reuses this composable lambda instead of allocating a
 * new one.
 */
private val clockStarAtFixedCenter: @Composable () -> Unit = {
    HabitClockStar(200f, 800f)
}
