package com.torvetra.ms.components.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun getScreenWidth(): Dp {
    // Reading LocalContext means this must be called from a composable.
    val context = LocalContext.current
    val displayMetrics = context.resources.displayMetrics
    // Pixels divided by density give Dp. For example, 1080 px at density 2.75 gives about 392.7
    // dp.
    val widthDp = displayMetrics.widthPixels / displayMetrics.density
    return widthDp.dp
}

@Composable
fun getScreenHeight(): Dp {
    val context = LocalContext.current
    val displayMetrics = context.resources.displayMetrics
    // heightPixels comes from the resources' display metrics, so whether system bars are included
    // depends on the platform.
    val heightDp = displayMetrics.heightPixels / displayMetrics.density
    return heightDp.dp
}

// Renamed on the JVM: its default getter name would clash with getScreenWidth().
val screenWidth: Dp
    @JvmName("screenWidth") @Composable get() = getScreenWidth()
