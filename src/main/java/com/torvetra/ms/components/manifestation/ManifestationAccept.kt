package com.torvetra.ms.components.manifestation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.torvetra.ms.DialogManager
import com.torvetra.ms.R
import com.torvetra.ms.infrastructure.manifestation.Manifestation

import kotlinx.coroutines.delay

@Composable
fun ManifestationAcceptPop(manifestation: Manifestation = Manifestation()) {
    // The frame order in this list is the playback order. lastFrameIndex and the loop's stop
    // condition both follow its size, so the list can grow or shrink without other edits. It must
    // hold at least two frames, or the loop below would keep running.
    val frameResourceIds = listOf(
        R.drawable.manifestation_push1, R.drawable.manifestation_push2, R.drawable.manifestation_push3,
        R.drawable.manifestation_push4, R.drawable.manifestation_push5, R.drawable.manifestation_push6, R.drawable.manifestation_push7, R.drawable.manifestation_push8, R.drawable.manifestation_push9,
        R.drawable.manifestation_push10, R.drawable.manifestation_push11, R.drawable.manifestation_push12, R.drawable.manifestation_push13, R.drawable.manifestation_push14, R.drawable.manifestation_push15, R.drawable.manifestation_push16, R.drawable.manifestation_push17, R.drawable.manifestation_push18, R.drawable.manifestation_push19, R.drawable.manifestation_push20,
        R.drawable.manifestation_push21, R.drawable.manifestation_push22, R.drawable.manifestation_push23, R.drawable.manifestation_push24, R.drawable.manifestation_push25, R.drawable.manifestation_push26, R.drawable.manifestation_push27, R.drawable.manifestation_push28, R.drawable.manifestation_push29, R.drawable.manifestation_push30,
        R.drawable.manifestation_push31, R.drawable.manifestation_push32, R.drawable.manifestation_push33, R.drawable.manifestation_push34, R.drawable.manifestation_push35, R.drawable.manifestation_push36, R.drawable.manifestation_push37, R.drawable.manifestation_push38, R.drawable.manifestation_push39, R.drawable.manifestation_push40,
        R.drawable.manifestation_push41, R.drawable.manifestation_push42, R.drawable.manifestation_push43, R.drawable.manifestation_push44, R.drawable.manifestation_push45, R.drawable.manifestation_push46, R.drawable.manifestation_push47, R.drawable.manifestation_push48, R.drawable.manifestation_push49, R.drawable.manifestation_push50,
        R.drawable.manifestation_push51, R.drawable.manifestation_push52, R.drawable.manifestation_push53, R.drawable.manifestation_push54, R.drawable.manifestation_push55, R.drawable.manifestation_push56, R.drawable.manifestation_push57, R.drawable.manifestation_push58, R.drawable.manifestation_push59, R.drawable.manifestation_push60,
        R.drawable.manifestation_push61, R.drawable.manifestation_push62, R.drawable.manifestation_push63, R.drawable.manifestation_push64, R.drawable.manifestation_push65, R.drawable.manifestation_push66, R.drawable.manifestation_push67, R.drawable.manifestation_push68, R.drawable.manifestation_push69, R.drawable.manifestation_push70,
        R.drawable.manifestation_push71, R.drawable.manifestation_push72, R.drawable.manifestation_push73, R.drawable.manifestation_push74, R.drawable.manifestation_push75, R.drawable.manifestation_push76, R.drawable.manifestation_push77, R.drawable.manifestation_push78, R.drawable.manifestation_push79, R.drawable.manifestation_push80,
        R.drawable.manifestation_push81, R.drawable.manifestation_push82, R.drawable.manifestation_push83, R.drawable.manifestation_push84, R.drawable.manifestation_push85, R.drawable.manifestation_push86, R.drawable.manifestation_push87, R.drawable.manifestation_push88, R.drawable.manifestation_push89, R.drawable.manifestation_push90,
        R.drawable.manifestation_push91, R.drawable.manifestation_push92, R.drawable.manifestation_push93, R.drawable.manifestation_push94, R.drawable.manifestation_push95, R.drawable.manifestation_push96, R.drawable.manifestation_push97, R.drawable.manifestation_push98, R.drawable.manifestation_push99, R.drawable.manifestation_push100,
        R.drawable.manifestation_push101, R.drawable.manifestation_push102, R.drawable.manifestation_push103, R.drawable.manifestation_push104, R.drawable.manifestation_push105, R.drawable.manifestation_push106, R.drawable.manifestation_push107, R.drawable.manifestation_push108, R.drawable.manifestation_push109, R.drawable.manifestation_push110,
        R.drawable.manifestation_push111, R.drawable.manifestation_push112, R.drawable.manifestation_push113, R.drawable.manifestation_push114, R.drawable.manifestation_push115, R.drawable.manifestation_push116, R.drawable.manifestation_push117, R.drawable.manifestation_push118, R.drawable.manifestation_push119, R.drawable.manifestation_push120,
        R.drawable.manifestation_push121, R.drawable.manifestation_push122, R.drawable.manifestation_push123, R.drawable.manifestation_push124, R.drawable.manifestation_push125, R.drawable.manifestation_push126, R.drawable.manifestation_push127, R.drawable.manifestation_push128, R.drawable.manifestation_push129, R.drawable.manifestation_push130,
        R.drawable.manifestation_push131, R.drawable.manifestation_push132, R.drawable.manifestation_push133, R.drawable.manifestation_push134, R.drawable.manifestation_push135, R.drawable.manifestation_push136, R.drawable.manifestation_push137, R.drawable.manifestation_push138, R.drawable.manifestation_push139, R.drawable.manifestation_push140,
        R.drawable.manifestation_push141, R.drawable.manifestation_push142
    )
    // This index does double duty: it stops the animation loop and it switches the dialog from the
    // animation to the result view.
    val lastFrameIndex = frameResourceIds.size - 1
    // This is remembered so that recompositions triggered by each frame change don't reset
    // playback to frame 0.
    var currentFrameIndex by remember { mutableStateOf(0) }

    // Step through the frames every 32 ms until the last one is shown
    LaunchedEffect(Unit) {
        // Frame 0 stays on screen for one full interval before the first advance, so every frame
        // gets the same 32 ms.
        delay(32)
        while (true) {
            currentFrameIndex = (currentFrameIndex + 1) % frameResourceIds.size
            // The loop ends as soon as the index reaches lastFrameIndex, so the modulo never
            // actually wraps back to 0. With 142 frames this is 141 steps of 32 ms, about 4.5 s,
            // before the reward content appears. If frames are added or removed, the duration
            // changes in proportion.
            if (currentFrameIndex == lastFrameIndex) break
            delay(32)
        }
    }

    // The empty dismiss handler means back presses and outside taps do nothing. The dialog closes
    // only through the button below.
    androidx.compose.ui.window.Dialog(
        onDismissRequest = { }
    ) {
        Box(contentAlignment = Alignment.TopStart) {
            // The frame at lastFrameIndex is never drawn. Once the index reaches it, the else
            // branch replaces the image with the result content.
            if (currentFrameIndex < lastFrameIndex) {
                Image(
                    painter = painterResource(
                        id = frameResourceIds[currentFrameIndex]
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(300.dp)
                )
            } else {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                        // The equal-weight spacers on both sides centre the content horizontally.
                        // The same pattern is used in each row.
                        Spacer(modifier = Modifier.weight(1f))
                        // getTemplateView returns a composable, which is invoked here. The 0f
                        // argument is passed to it unchanged.
                        manifestation.getTemplateView(0f)()
                        Spacer(modifier = Modifier.weight(1f))
                    }
                    Row(modifier = Modifier.padding(top = 45.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                        Spacer(modifier = Modifier.weight(1f))
                        Text(text = "以上非真实内容，仅供娱乐，严禁用于商业用途或非法用途", color = Color(0xFFCFCFCC), fontSize = 9.sp)
                        Spacer(modifier = Modifier.weight(1f))
                    }
                    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                        Spacer(modifier = Modifier.weight(1f))
                        Box(
                            contentAlignment = Alignment.Center,
                            modifier = Modifier
                                .padding(top = 31.dp)
                                .width(140.dp)
                                .height(40.dp)
                                .clip(RoundedCornerShape(10.dp))
                                .background(color = Color(0xFFFFD464))
                                .clickable {
                                    // Dismissal goes through DialogManager, not local state,
                                    // because this composable keeps no visibility flag of its own.
                                    DialogManager.dismissDialog()
                                }
                        ) {
                            Text(text = "收下", modifier = Modifier, color = Color(0xFF2E2E2E), fontSize = 14.sp)
                        }
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
        }
    }
}

@Composable
fun ManifestationAcceptPopPreview() {
    // This relies on the default Manifestation() argument, so it renders with whatever that
    // default object provides.
    ManifestationAcceptPop()

}
