package com.torvetra.ms.pages.user

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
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
import com.torvetra.ms.router.SetupNavController

object AppRootContents {
    /**
     * The scaffold padding is ignored here, so the navigation content draws under any bars.
     */
    @JvmField
    val scaffoldContent: @Composable (PaddingValues) -> Unit = { innerPadding: PaddingValues ->
        SetupNavController()
    }

    /**
     * The managers are initialised from the composition context before anything reads tokens or
     * local storage, and the shared parameters are set before navigation is set up.
     */
    @JvmField
    val appRoot: @Composable () -> Unit = {
        val context = LocalContext.current
        TokenManager.init(context)
        StorgeLocalManager.init(context)
        rememberNavController()
        ShareParamEntity.needGuidelinesHand = true
        ShareParamEntity.motivateEntity = MotivateEntity(context)
        DialogMonitor()
        StorgeLocalManager.setKey("GuildKey", 1)

        Scaffold(
            modifier = Modifier.fillMaxSize()
        ) { innerPadding ->
            SetupNavController()
        }
    }
}
