package com.torvetra.ms.components.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.torvetra.ms.infrastructure.profile.ProfileFixedAssets

@Composable
fun FixAssetsImgContent(assets: MutableState<ProfileFixedAssets>, changeCallback: (String) -> Unit) {
    // Forwards each value chosen in the popup unchanged to changeCallback.
    ProfileFixedAssetsImgSelectPop(
        assets,
        {
            changeCallback(it)
        }
    );
}
