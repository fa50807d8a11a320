package com.torvetra.ms

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import android.view.WindowManagerGlobal
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start (README): launches MainActivity under Robolectric, the app's host here, with the
 * replacement server running on this machine, as on a first run; writes the first screen to
 * target/start-screen.png and prints its texts. Runs only when named: -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val app = AppRule(agreed = false)

    @Test
    fun start() {
        val texts = app.texts()
        val screen = app.compose.activity.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Every window in order, so the pops that open as dialogs are on the picture too.
        val views = WindowManagerGlobal::class.java.getDeclaredField("mViews").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        for (view in views.get(WindowManagerGlobal.getInstance()) as List<View>) {
            // A pop's window is centred on the screen over its dimmed background.
            val params = view.layoutParams as WindowManager.LayoutParams
            // A dimming window first shades everything drawn so far, e.g. dimAmount 0.6 gives
            // alpha 153.
            if (params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) canvas.drawColor(Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
            canvas.save()
            // Centred, e.g. a 300 px wide pop on a 1080 px screen is drawn from x = 390.
            if (view !== screen) canvas.translate((screen.width - view.width) / 2f, (screen.height - view.height) / 2f)
            view.draw(canvas)
            canvas.restore()
        }
        // outputStream throws if the target directory does not exist.
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen written to target/start-screen.png; its texts:\n" + texts.joinToString("\n"))
    }
}
