package com.torvetra.ms.components.utils

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpOffset

@Composable
fun rememberCenterPositionState(): MutableState<DpOffset?> = remember { mutableStateOf(null) }

fun Modifier.onCenterPositionCalculated(centerPositionState: MutableState<DpOffset?>): Modifier =
  composed {
    val density = LocalDensity.current
    val statusBarHeight = WindowInsets.statusBars.getTop(density)

    onGloballyPositioned { layoutCoordinates ->
      val position = layoutCoordinates.positionInRoot()
      val width = layoutCoordinates.size.width
      val height = layoutCoordinates.size.height
      // Example: x 100px, width 200px gives centerX 200px; odd widths keep the half pixel.
      val centerX = position.x + width / 2f
      // Adds the status bar's top inset in pixels, so the result sits lower than the plain root
      // position by that height.
      val centerY = position.y + height / 2f + statusBarHeight

      with(density) {
        // Pixels become dp with the current density; the state stays null until the first layout
        // pass.
        centerPositionState.value = DpOffset(centerX.toDp(), centerY.toDp())
      }
    }
  }
