package com.torvetra.ms.components.utils

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Holder object; the icon lambda is built once and reused wherever it is passed.
 */
object OtherLambdas {
  /**
   * Shared placeholder icon: a gray plus sign whose description "Add Image" is what accessibility
   * services announce.
   */
  internal val addImageIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.Add, "Add Image", tint = Color.Gray)
  }
}
