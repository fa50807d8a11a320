package com.torvetra.ms.components.focus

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import com.torvetra.ms.DialogManager
import com.torvetra.ms.R
import com.torvetra.ms.components.utils.getScreenWidth
import com.torvetra.ms.entity.util.FocusEntity

@Composable
fun FocusEndPop(
    entity: FocusEntity = FocusEntity(),
    content: String = "内容",
    rightText: String = "",
    leftText: String = "",
    leftClick: () -> Unit = {},
    rightClick: () -> Unit = {},
    onClose: () -> Unit = {},
) {

    // Back press and outside taps land here; this runs onClose and then closes through
    // DialogManager. The two buttons only run their own callbacks and do not take this path.
    Dialog(onDismissRequest = {
        onClose()
        DialogManager.dismissDialog()
    }) {
        Box(
            contentAlignment = Alignment.TopCenter, modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(Color.White)
                .width(getScreenWidth() - 42.dp)
                .height(210.dp)
        ) {

            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Row(
                    modifier = Modifier.padding(top = 12.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(getBellImg(entity)),
                        contentDescription = "",
                        modifier = Modifier
                            .width(13.dp)
                            .height(15.dp)
                    )
                    Spacer(Modifier.width(3.dp))
                    Text(
                        text = "小提示",
                        color = Color(0xFF717171),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                }

                // This spacer and the one below share the height left in the 210dp card equally.
                // That keeps the content text centred between the header and the buttons.
                Spacer(modifier = Modifier.weight(1f))

                Text(
                    text = content,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = Color(0xFF717171),
                    fontSize = 14.sp, fontWeight = FontWeight.W400
                )


                Spacer(modifier = Modifier.weight(1f))

                Row(
                    modifier = Modifier.padding(bottom = 11.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {

                    // clickable comes before clip and background in the chain, so the touch area
                    // is the full unclipped 139x40 box.
                    Box(
                        modifier = Modifier
                            .clickable(onClick = leftClick)
                            .clip(RoundedCornerShape(10.dp))
                            .background(Color(0xFFE6E6E6))
                            .width(139.dp)
                            .height(40.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = leftText,
                            color = Color(0xFF989898),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }

                    Spacer(modifier = Modifier.width(21.dp))

                    Box(
                        modifier = Modifier
                            .clickable(onClick = rightClick)
                            .clip(RoundedCornerShape(10.dp))
                            .background(getButColor(entity))
                            .width(139.dp)
                            .height(40.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = rightText,
                            color = Color(0xFFFFFFFF),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }
            }

        }

    }
}

private fun getButColor(entity: FocusEntity): Color {
    // Only theme 1 gives green. Every other value, including the FocusEntity() default, falls back
    // to blue. Keep this check in step with getBellImg so the bell and the button match.
    return if (entity.theme == 1) {
        Color(0xFF74965F)
    } else {
        Color(0xFF417FCB)
    }
}

private fun getBellImg(entity: FocusEntity): Int {
    // Uses the same theme test as getButColor, so the bell colour matches the right button.
    return if (entity.theme == 1) {
        R.drawable.bell_green
    } else {
        R.drawable.bell_blue
    }
}


@Preview(widthDp = 393, heightDp = 730)
@Composable
fun FocusEndPopPreview() {

    // Uses only the defaults, so both button labels show as empty strings.
    FocusEndPop()
}
