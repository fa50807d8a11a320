package com.torvetra.ms.components.habit

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.Color

/**
 * Parameters for one animated shape; speedFactor scales its timing, duration is an Int.
 */
data class ShapeAnimation(
    val isStar: Boolean,
    val size: Float,
    val animation: Animatable<Float, AnimationVector1D>,
    val duration: Int,
    val color: Color,
    val speedFactor: Float
)
