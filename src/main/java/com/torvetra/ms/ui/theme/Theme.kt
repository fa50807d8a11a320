package com.torvetra.ms.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

// The screens paint their own light backgrounds, so the theme is light only.
private val LightColorScheme = lightColorScheme(
    primary = Purple40,
    secondary = PurpleGrey40,
    tertiary = Pink40
)

@Composable
fun 梦神Theme(content: @Composable () -> Unit) {
    // Always the light scheme, whatever the system's dark setting; nothing here picks dynamic
    // colours.
    MaterialTheme(
        colorScheme = LightColorScheme,
        typography = Typography,
        content = content
    )
}
