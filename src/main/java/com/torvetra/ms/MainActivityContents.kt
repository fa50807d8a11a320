package com.torvetra.ms

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.torvetra.ms.components.utils.DialogMonitor
import com.torvetra.ms.entity.motivate.MotivateEntity
import com.torvetra.ms.entity.shareparam.ShareParamEntity
import com.torvetra.ms.entity.util.StorgeLocalManager
import com.torvetra.ms.entity.util.TokenManager
import com.torvetra.ms.pages.user.Login
import com.torvetra.ms.router.SetupNavController
import com.torvetra.ms.ui.theme.梦神Theme

/**
 * Top level composable lambdas used as the content of MainActivity.
 */
object MainActivityContents {

    /**
     * Scaffold content; the inner padding is ignored, so screens from SetupNavController draw
     * under the system bars unless they pad themselves.
     */
    val navigationContent: (@Composable (PaddingValues) -> Unit) = { _ ->
        SetupNavController()
    }

    /**
     * Initializes the app-wide managers and shows the navigation scaffold.
     */
    val appContent: @Composable () -> Unit = {
        val context = LocalContext.current
        TokenManager.init(context)
        StorgeLocalManager.init(context)
        ShareParamEntity.needGuidelinesHand = true
        ShareParamEntity.motivateEntity = MotivateEntity(context)

        DialogMonitor()
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            content = navigationContent
        )
    }


    /**
     * Top level Composable that sets up the theme and our main activity component.
     */
    val themedAppContent: @Composable () -> Unit = {
        梦神Theme {
            // Runs inside the theme so every screen and dialog below picks up its colors and
            // typography.
            appContent.invoke()
        }
    }

    /**
     * Unlike navigationContent, passes the Scaffold padding on so the login screen stays clear of
     * the bars.
     */
    val loginContent: @Composable (PaddingValues) -> Unit = { innerPadding ->
        Login(modifier = Modifier.padding(innerPadding))
    }

    /**
     * Login-only scaffold; nothing in this object composes it.
     */
    val loginScaffold: @Composable () -> Unit = {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            content = loginContent
        )
    }
}
