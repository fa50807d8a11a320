package com.torvetra.ms.components.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.torvetra.ms.DialogManager
import com.torvetra.ms.infrastructure.profile.ProfileFixedAssets

/**
 * Renders one tappable thumbnail per URL in canSelectImg. Picking one writes it back as
 * img in the shared state, reports it to changeCallback and closes the current dialog.
 */
class FixedAssetsImgSelectItems(
    private val assets: MutableState<ProfileFixedAssets>,
    private val changeCallback: (String) -> Unit) {
    @Composable
    operator fun FlowRowScope.invoke() {

        // An empty canSelectImg draws nothing, so the dialog offers no choice and stays open.
        assets.value.getCanSelectImg().forEach { url ->
            AsyncImage(
                modifier = Modifier
                    .clickable(onClick = {
                    assets.value = assets.value.copy(img = url)
                    changeCallback(url)
                    DialogManager.dismissDialog()
                })
                    .height(108.dp)
                    .width(94.dp)
                    .clip(RoundedCornerShape(5.dp)),
                contentScale = ContentScale.FillWidth,
                model = url, contentDescription = ""
            )
        }
    }
}
