package com.torvetra.ms

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Installed before setContent so the splash hands over to the first frame.
        val splashScreen = installSplashScreen()
        enableEdgeToEdge()
        setContent(content = ComposableSingletons.lambda3)
    }
}
