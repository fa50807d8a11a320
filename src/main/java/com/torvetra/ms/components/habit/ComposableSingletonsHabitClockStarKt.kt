package com.torvetra.ms.components.habit

import androidx.compose.runtime.Composable

/**
 * Stored once at file level so every caller reuses this composable lambda instead of allocating a
 * new one.
 */
private val lambda1: @Composable () -> Unit = {
    HabitClockStar(200f, 800f)
}
