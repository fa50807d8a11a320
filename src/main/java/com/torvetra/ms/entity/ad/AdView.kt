package com.torvetra.ms.entity.ad

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import android.widget.FrameLayout
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.torvetra.ms.entity.util.EventBus
import com.torvetra.ms.entity.util.LocalData

@Composable
fun BannerAdView(onAdLoaded: () -> Unit = {}
) {
    // Converts a dp value to pixels
    fun Int.toPx(context: Context): Int {
        val dp = this.toFloat()
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics
        ).toInt()
    }

    val context = LocalContext.current
    val showAD = remember { mutableStateOf(false) }
    // Keyed on Unit, so the agreement check and the subscription run once per composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        // Show the banner only once the user has accepted the agreement
        if(LocalData.getData(context as Activity,"hasAgreement") == "yes"){
            showAD.value = true
        }
        // Covers the case where the agreement is accepted while this banner is already on screen.
        EventBus.subscribe("event_agreement", "BannerAdView") {
            showAD.value = true
        }
    }
    if(showAD.value)
        AndroidView(
            factory = { context ->
                val adContainer = FrameLayout(context)
                AdEntity.initAd(context) {
                    // Sizes in pixels here must match the 300x75 dp modifier below, so the ad
                    // fills its slot exactly.
                    it.layoutParams = FrameLayout.LayoutParams(
                        300.toPx(context),
                        75.toPx(context)
                    )
                    // The callback may deliver a view more than once, so old views are removed to
                    // keep a single ad in the container.
                    adContainer.removeAllViews()
                    adContainer.addView(it)
                    onAdLoaded()
                }
                adContainer // Return the container holding the ad view
            },
            modifier = Modifier
                .width(300.dp)
                .height(75.dp),
            update = {}
        )
}
