package com.torvetra.ms.infrastructure.manifestation

import androidx.compose.runtime.Composable
import com.torvetra.ms.components.manifestation.ManifestationSavePop

/**
 * Shared composable lambdas used by the manifestation screens.
 */
object ComposableSingletonsManifestationKt {

    /**
     * Lambda that shows ManifestationSavePop, kept as a single shared instance.
     */
    internal val lambda_1: @Composable () -> Unit = {
        ManifestationSavePop()
    }

    /**
     * No-op composable for slots that must render nothing.
     */
    internal val lambda_2: @Composable () -> Unit = {}
}
