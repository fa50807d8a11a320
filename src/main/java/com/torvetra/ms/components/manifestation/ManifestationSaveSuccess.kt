package com.torvetra.ms.components.manifestation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.torvetra.ms.DialogManager
import com.torvetra.ms.R
import kotlinx.coroutines.delay

@Composable
fun ManifestationSavePop(){ // 弹出特效
    // 帧图片资源ID
    val frameResourceIds = listOf(
        R.drawable.manifestation_savesuccess1, R.drawable.manifestation_savesuccess2,
        R.drawable.manifestation_savesuccess3, R.drawable.manifestation_savesuccess4,
        R.drawable.manifestation_savesuccess5, R.drawable.manifestation_savesuccess6,
        R.drawable.manifestation_savesuccess7, R.drawable.manifestation_savesuccess8,
        R.drawable.manifestation_savesuccess9, R.drawable.manifestation_savesuccess10,
        R.drawable.manifestation_savesuccess11, R.drawable.manifestation_savesuccess12,
        R.drawable.manifestation_savesuccess13, R.drawable.manifestation_savesuccess14,
        R.drawable.manifestation_savesuccess15, R.drawable.manifestation_savesuccess16,
        R.drawable.manifestation_savesuccess17, R.drawable.manifestation_savesuccess18,
        R.drawable.manifestation_savesuccess19, R.drawable.manifestation_savesuccess20,
        R.drawable.manifestation_savesuccess21, R.drawable.manifestation_savesuccess22,
        R.drawable.manifestation_savesuccess23, R.drawable.manifestation_savesuccess24,
        R.drawable.manifestation_savesuccess25, R.drawable.manifestation_savesuccess26,
        R.drawable.manifestation_savesuccess27, R.drawable.manifestation_savesuccess28,
        R.drawable.manifestation_savesuccess29, R.drawable.manifestation_savesuccess30,
        R.drawable.manifestation_savesuccess31, R.drawable.manifestation_savesuccess32,
        R.drawable.manifestation_savesuccess33, R.drawable.manifestation_savesuccess34,
        R.drawable.manifestation_savesuccess35, R.drawable.manifestation_savesuccess36,
        R.drawable.manifestation_savesuccess37, R.drawable.manifestation_savesuccess38,
        R.drawable.manifestation_savesuccess39, R.drawable.manifestation_savesuccess40,
        R.drawable.manifestation_savesuccess41, R.drawable.manifestation_savesuccess42,
        R.drawable.manifestation_savesuccess43, R.drawable.manifestation_savesuccess44,
        R.drawable.manifestation_savesuccess45, R.drawable.manifestation_savesuccess46,
        R.drawable.manifestation_savesuccess47, R.drawable.manifestation_savesuccess48,
        R.drawable.manifestation_savesuccess49, R.drawable.manifestation_savesuccess50,
        R.drawable.manifestation_savesuccess51, R.drawable.manifestation_savesuccess52,
        R.drawable.manifestation_savesuccess53, R.drawable.manifestation_savesuccess54,
        R.drawable.manifestation_savesuccess55, R.drawable.manifestation_savesuccess56,
        R.drawable.manifestation_savesuccess57, R.drawable.manifestation_savesuccess58,
        R.drawable.manifestation_savesuccess59, R.drawable.manifestation_savesuccess60,
        R.drawable.manifestation_savesuccess61, R.drawable.manifestation_savesuccess62,
        R.drawable.manifestation_savesuccess63, R.drawable.manifestation_savesuccess64,
        R.drawable.manifestation_savesuccess65, R.drawable.manifestation_savesuccess66,
        R.drawable.manifestation_savesuccess67, R.drawable.manifestation_savesuccess68,
        R.drawable.manifestation_savesuccess69, R.drawable.manifestation_savesuccess70,
        R.drawable.manifestation_savesuccess71, R.drawable.manifestation_savesuccess72,
        R.drawable.manifestation_savesuccess73, R.drawable.manifestation_savesuccess74,
        R.drawable.manifestation_savesuccess75, R.drawable.manifestation_savesuccess76,
        R.drawable.manifestation_savesuccess77, R.drawable.manifestation_savesuccess78,
        R.drawable.manifestation_savesuccess79, R.drawable.manifestation_savesuccess80,
        R.drawable.manifestation_savesuccess81, R.drawable.manifestation_savesuccess82,
        R.drawable.manifestation_savesuccess83, R.drawable.manifestation_savesuccess84,
        R.drawable.manifestation_savesuccess85, R.drawable.manifestation_savesuccess86,
        R.drawable.manifestation_savesuccess87, R.drawable.manifestation_savesuccess88,
        R.drawable.manifestation_savesuccess89, R.drawable.manifestation_savesuccess90,
        R.drawable.manifestation_savesuccess91, R.drawable.manifestation_savesuccess92,
        R.drawable.manifestation_savesuccess93, R.drawable.manifestation_savesuccess94,
        R.drawable.manifestation_savesuccess95, R.drawable.manifestation_savesuccess96,
        R.drawable.manifestation_savesuccess97, R.drawable.manifestation_savesuccess98,
        R.drawable.manifestation_savesuccess99, R.drawable.manifestation_savesuccess100,
        R.drawable.manifestation_savesuccess101, R.drawable.manifestation_savesuccess102,
        R.drawable.manifestation_savesuccess103, R.drawable.manifestation_savesuccess104,
        R.drawable.manifestation_savesuccess105, R.drawable.manifestation_savesuccess106,
        R.drawable.manifestation_savesuccess107, R.drawable.manifestation_savesuccess108,
        R.drawable.manifestation_savesuccess109, R.drawable.manifestation_savesuccess110,
        R.drawable.manifestation_savesuccess111, R.drawable.manifestation_savesuccess112,
        R.drawable.manifestation_savesuccess113, R.drawable.manifestation_savesuccess114,
        R.drawable.manifestation_savesuccess115, R.drawable.manifestation_savesuccess116,
        R.drawable.manifestation_savesuccess117, R.drawable.manifestation_savesuccess118,
        R.drawable.manifestation_savesuccess119, R.drawable.manifestation_savesuccess120,
        R.drawable.manifestation_savesuccess121, R.drawable.manifestation_savesuccess122,
        R.drawable.manifestation_savesuccess123, R.drawable.manifestation_savesuccess124,
        R.drawable.manifestation_savesuccess125, R.drawable.manifestation_savesuccess126,
        R.drawable.manifestation_savesuccess127, R.drawable.manifestation_savesuccess128,
        R.drawable.manifestation_savesuccess129, R.drawable.manifestation_savesuccess130,
        R.drawable.manifestation_savesuccess131, R.drawable.manifestation_savesuccess132,
        R.drawable.manifestation_savesuccess133, R.drawable.manifestation_savesuccess134,
        R.drawable.manifestation_savesuccess135, R.drawable.manifestation_savesuccess136,
        R.drawable.manifestation_savesuccess137, R.drawable.manifestation_savesuccess138,
        R.drawable.manifestation_savesuccess139, R.drawable.manifestation_savesuccess140,
        R.drawable.manifestation_savesuccess141, R.drawable.manifestation_savesuccess142,
        R.drawable.manifestation_savesuccess143, R.drawable.manifestation_savesuccess144,
        R.drawable.manifestation_savesuccess145, R.drawable.manifestation_savesuccess146
    )
    // 总帧数
    val frameCount = frameResourceIds.size
    // 当前帧索引
    var currentFrameIndex by remember { mutableStateOf(0) }
    // 偏好帧间隔
    val frameInterval = 32L

    // 用于实现帧动画
    LaunchedEffect(Unit) {
        // The first frame (index 0) stays on screen for one interval before the loop starts
        // advancing. At 32 ms per frame, the 145 steps take about 145 × 32 = 4640 ms, so the
        // animation lasts roughly 4.6 seconds before dismissal.
        delay(frameInterval) // 初始延迟
        // The loop runs inside LaunchedEffect(Unit), so it starts once when the composable enters
        // composition and is cancelled if it leaves. Leaving composition cancels the pending
        // delay, and dismissDialog is then never called from here.
        while (true) {
            // 帧切换：循环递增，超出总帧数后重置为0
            currentFrameIndex = (currentFrameIndex + 1) % frameCount
            // The list holds 146 frames, so index 145 is the last one; frameCount is 146 and the
            // modulo never wraps back to 0 before this check stops the loop. The last frame is
            // therefore set as state but the dialog is dismissed in the same step, so it may show
            // only briefly or not at all. Adding or removing frames without changing 145 breaks
            // the stop: with fewer than 146 frames the loop never ends, and with more, the later
            // frames are skipped.
            if(currentFrameIndex == 145) {
                // Closing is left to DialogManager instead of the Dialog's own callback. The
                // dismissal only takes effect if whatever shows this composable watches
                // DialogManager's state.
                DialogManager.dismissDialog()
                break
            }
            // 帧动画延迟
            delay(frameInterval)
        }
    }

    // The empty onDismissRequest ignores back presses and outside taps, so the user cannot close
    // the popup while it plays; only the timed dismissal above ends it.
    Dialog(
        onDismissRequest = { },
    ) {
        // Each frame change recomposes and loads a new drawable through painterResource. The index
        // is always within 0..145, so the list lookup cannot go out of range.
        Image(
            painter = painterResource(id = frameResourceIds[currentFrameIndex]),
            contentDescription = null,
            modifier = Modifier
                .size(361.dp)
        )
    }
}

@Preview
@Composable
fun ManifestationSavePopPreview(){ // 弹出特效
    // In preview mode the LaunchedEffect still runs when the preview is interactive, and it calls
    // DialogManager.dismissDialog at the end. In a static preview only frame 0 is rendered.
    ManifestationSavePop()
}
