// A small replacement for the Compose-Screenshot library (not to be had here), written from the
// app's calls (pages/activity/Invited.kt, pages/businessCard/Businesscard.kt): ScreenshotBox records
// what its content draws into a graphics layer, and capture() turns that layer into a bitmap.
package com.smarttoolfactory.screenshot

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.rememberGraphicsLayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The capture state of one ScreenshotBox; imageBitmap holds the latest capture (a new one each time). */
class ScreenshotState internal constructor(
    private val scope: CoroutineScope,
    internal val layer: GraphicsLayer
) {
    var imageBitmap: ImageBitmap? by mutableStateOf(null)
        private set

    /** Captures the box's content as last drawn; imageBitmap changes once the bitmap is ready. */
    fun capture() {
        scope.launch { imageBitmap = layer.toImageBitmap() }
    }
}

@Composable
fun rememberScreenshotState(): ScreenshotState {
    val scope = rememberCoroutineScope()
    val layer = rememberGraphicsLayer()
    return remember(scope, layer) { ScreenshotState(scope, layer) }
}

/** Shows content and keeps a recording of it in screenshotState for capture(). */
@Composable
fun ScreenshotBox(screenshotState: ScreenshotState, content: @Composable () -> Unit) {
    Box(Modifier.drawWithContent {
        screenshotState.layer.record { this@drawWithContent.drawContent() }
        drawLayer(screenshotState.layer)
    }) {
        content()
    }
}
