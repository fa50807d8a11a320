package com.torvetra.ms.pages.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.torvetra.ms.R

/**
 * Fixed 250x445 dp poster. The text and QR positions are placed by hand against the background
 * image, so a new size means new top paddings.
 */
@Composable
fun InvitedCodePoster(
    modifier: Modifier = Modifier,
    title: String = ""
) {

    Box(
        modifier = modifier
            .height(445.dp)
            .width(250.dp),
        contentAlignment = Alignment.TopCenter
    ) {
        // Drawn first so the Column below is layered on top of it. It matches the Box size
        // exactly.
        Image(
            painter = painterResource(R.drawable.invited_code_poster),
            contentDescription = "",
            modifier = Modifier
                .width(250.dp)
                .height(445.dp)
        )
        // Vertical placement comes only from the top paddings, counted down from the Box top: 159
        // dp to the label, then gaps of 10, 30 and 17 dp below each item.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Spacers of equal weight on both sides centre the item within the row.
                Spacer(modifier = Modifier.weight(1.0F))
                Text(
                    text = "我的邀请码",
                    modifier = Modifier.padding(top = 159.dp),
                    color = Color(0xFF333333),
                    fontSize = 13.sp
                )
                Spacer(modifier = Modifier.weight(1.0F))
            }
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                Spacer(modifier = Modifier.weight(1.0F))
                // Even an empty title still takes one line of height, so the QR code and footer
                // keep their positions.
                Text(
                    text = title,
                    modifier = Modifier.padding(top = 10.dp),
                    color = Color(0xFFFFD464),
                    fontSize = 22.sp
                )
                Spacer(modifier = Modifier.weight(1.0F))
            }
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                Spacer(modifier = Modifier.weight(1.0F))
                // Padding comes before the size here, so the 30 dp gap sits above an image area of
                // 83x83 dp rather than inside it.
                Image(
                    painter = painterResource(R.drawable.ms_qcode),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(top = 30.dp)
                        .width(83.dp)
                        .height(83.dp)
                )
                Spacer(modifier = Modifier.weight(1.0F))
            }
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier.clickable {}) {
                Spacer(modifier = Modifier.weight(1.0F))
                Text(
                    text = "下载梦神app，开启你的理想生活",
                    modifier = Modifier.padding(top = 17.dp),
                    color = Color(0xFF757575),
                    fontSize = 8.5.sp
                )
                Spacer(modifier = Modifier.weight(1.0F))
            }
        }

    }
}

@Composable
@Preview
fun InvitedCodePosterPreview() {
}
