package com.torvetra.ms

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.rememberNavController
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
object ComposableSingletons {

    /**
     * Scaffold content; the inner padding is ignored, so screens from SetupNavController draw
     * under the system bars unless they pad themselves.
     */
    val lambda1: (@Composable (PaddingValues) -> Unit) = { _ ->
        SetupNavController()
    }

    /**
     * Initializes the app-wide managers and shows the navigation scaffold.
     */
    val lambda2: @Composable () -> Unit = {
        val context = LocalContext.current
        TokenManager.init(context)
        StorgeLocalManager.init(context)
        val navController = rememberNavController()
        ShareParamEntity.needGuidelinesHand = true
        ShareParamEntity.motivateEntity = MotivateEntity(context)

        DialogMonitor()
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            content = lambda1
        )
    }


    /**
     * lambda-3: Top level Composable that sets up the theme and our main activity component.
     */
    val lambda3: @Composable () -> Unit = {
        梦神Theme {
            // Runs inside the theme so every screen and dialog below picks up its colors and
            // typography.
            lambda2.invoke()
        }
    }

    /**
     * Unlike lambda1, passes the Scaffold padding on so the login screen stays clear of the bars.
     */
    val lambda4: @Composable (PaddingValues) -> Unit = { innerPadding ->
        Login(modifier = Modifier.padding(innerPadding))
    }

    /**
     * Login-only scaffold; nothing in this object composes it.
     */
    val lambda5: @Composable () -> Unit = {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            content = lambda4
        )
    }
}
