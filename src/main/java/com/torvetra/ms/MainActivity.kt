package com.torvetra.ms

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.torvetra.ms.ui.theme.梦神Theme

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Installed before setContent so the splash hands over to the first frame.
        installSplashScreen()
        enableEdgeToEdge()
        setContent(content = MainActivityContents.themedAppContent)
    }
}

/**
 * Renders the greeting text for the given name; the modifier is passed straight to Text so callers
 * control layout.
 */
@Composable
fun Greeting(name: String, modifier: Modifier = Modifier) {
    Text(
        text = "Hell2o $name!", modifier = modifier
    )
}

@Preview(showBackground = true)
@Composable
fun GreetingPreview() {
    // The preview draws only the theme with empty content, so nothing from Greeting appears.
    梦神Theme {
    }
}
