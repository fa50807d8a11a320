package com.torvetra.ms.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Only the three 40 tones are defined, and the light scheme uses all three.
 */
val Purple40 = Color(0xFF6650A4)
val PurpleGrey40 = Color(0xFF625B71)
val Pink40 = Color(0xFF7D5260)
