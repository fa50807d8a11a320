package com.torvetra.ms.components.utils.test

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import com.torvetra.ms.components.utils.CirculateHorizontalPager
import com.torvetra.ms.components.utils.DialogMonitor
import com.torvetra.ms.ui.theme.梦神Theme

/**
 * Test screen for CirculateHorizontalPager. It renders each page value as text, and its trailing
 * lambda does nothing.
 */
@Composable
fun CirculateHorizontalPagerDemo() {
    CirculateHorizontalPager(Modifier, {
        Text(it.toString())
    }) {}
}

@Preview(device = Devices.TABLET)
@Composable
fun TestPreview() {
    梦神Theme {
        // DialogMonitor sits inside the theme, beside the Scaffold, so it shares the preview's
        // theme.
        DialogMonitor()
        Scaffold (modifier = Modifier.fillMaxSize(), content = {
            CirculateHorizontalPagerDemo()
        })
    }
}
