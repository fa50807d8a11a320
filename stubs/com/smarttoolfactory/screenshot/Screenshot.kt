// A small replacement for the Compose-Screenshot library (not to be had here), written from the
// app's calls (pages/activity/Invited.kt, pages/businessCard/BusinessCard.kt): capture() draws the
// host view once into a Picture, during which ScreenshotBox also records its own content into a
// second Picture of the box's size; that one becomes the captured bitmap. Pictures accept hardware
// bitmaps (Coil's), and a bitmap made from a Picture that holds one is rendered in hardware.
package com.smarttoolfactory.screenshot

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Picture
import android.os.Build
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.draw
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.IntSize

/** The capture state of one ScreenshotBox; imageBitmap holds the latest capture (a new one each time). */
class ScreenshotState internal constructor(private val view: View) {
    var imageBitmap: ImageBitmap? by mutableStateOf(null)
        private set
    internal var size = IntSize.Zero
    internal var target: Canvas? = null

    /** Captures what the box shows now into a new imageBitmap. */
    fun capture() {
        val content = Picture()
        target = content.beginRecording(size.width, size.height)
        Picture().run {
            view.draw(beginRecording(view.width, view.height))
            endRecording()
        }
        content.endRecording()
        target = null
        val bitmap = if (Build.VERSION.SDK_INT >= 28) {
            val config = if (content.requiresHardwareAcceleration()) Bitmap.Config.HARDWARE else Bitmap.Config.ARGB_8888
            Bitmap.createBitmap(content, size.width, size.height, config)
        } else {
            Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888).also { Canvas(it).drawPicture(content) }
        }
        imageBitmap = bitmap.asImageBitmap()
    }
}

@Composable
fun rememberScreenshotState(): ScreenshotState {
    val view = LocalView.current
    return remember(view) { ScreenshotState(view) }
}

/** Shows content, and draws it for screenshotState while a capture is under way. */
@Composable
fun ScreenshotBox(screenshotState: ScreenshotState, content: @Composable () -> Unit) {
    Box(
        Modifier
            .onSizeChanged { screenshotState.size = it }
            .drawWithContent {
                drawContent()
                screenshotState.target?.let {
                    draw(this, layoutDirection, androidx.compose.ui.graphics.Canvas(it), size) {
                        this@drawWithContent.drawContent()
                    }
                }
            }
    ) {
        content()
    }
}
