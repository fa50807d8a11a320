package com.torvetra.ms.infrastructure.manifestation

import androidx.compose.runtime.Composable
import com.torvetra.ms.components.manifestation.ManifestationSavePop

/**
 * Shared composable lambdas used by the manifestation screens.
 */
object ManifestationComposables {

    /**
     * Lambda that shows ManifestationSavePop, kept as a single shared instance.
     */
    internal val savePop: @Composable () -> Unit = {
        ManifestationSavePop()
    }

    /**
     * No-op composable for slots that must render nothing.
     */
    internal val empty: @Composable () -> Unit = {}
}
