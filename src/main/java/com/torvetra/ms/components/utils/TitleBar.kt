package com.torvetra.ms.components.utils

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.torvetra.ms.R
import com.torvetra.ms.entity.shareparam.ShareParamEntity

/**
 * The bar on top of a page or sheet. The title is an image (titleImg, a titlebar_* drawable) or,
 * without one, the title text. Without leftImage the left side shows a back arrow, but only when
 * there is a page to go back to. Right icons read from the outside in: closeIconId, rightImage2,
 * rightImage. A page bar sits below the status bar; a sheet bar (the one with a close icon) does
 * not. The last parameter is the right icon's click, so it can be passed as a trailing lambda.
 */
@Composable
fun TitleBar(
    leftImage: Int? = null,
    rightImage: Int? = null,
    rightImage2: Int? = null,
    titleImg: Int? = null,
    title: String = "",
    leftImageSize: Dp = 18.dp,
    leftClick: () -> Unit = {},
    rightImageSize: Dp = 18.dp,
    rightImage2Size: Dp = 18.dp,
    rightClick2: () -> Unit = {},
    closeIconId: Int? = null,
    closeIconWidth: Dp = 12.dp,
    onCloseClick: () -> Unit = {},
    height: Dp = 50.dp,
    color: Color = Color.Transparent,
    rightClick: () -> Unit = {},
) {
    // Read from the shared holder; while it is null, no back arrow is shown.
    val nav = ShareParamEntity.router
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(color)
            .then(if (closeIconId == null) Modifier.statusBarsPadding() else Modifier)
            .height(height)
    ) {
        // The 21dp start inset matches the 21dp end inset of the right-hand row.
        val leftModifier = Modifier
            .align(Alignment.CenterStart)
            .padding(start = 21.dp)
        if (leftImage != null) {
            TitleBarIcon(leftImage, leftImageSize, leftClick, leftModifier)
        } else if (nav?.previousBackStackEntry != null) {
            // Fixed at 18dp regardless of leftImageSize; the tap pops one entry off the back
            // stack.
            TitleBarIcon(R.drawable.back, 18.dp, { nav.popBackStack() }, leftModifier)
        }

        if (titleImg != null) {
            // Fixed 20dp tall, with width from the image's aspect ratio; the title text doubles as
            // its content description.
            Image(
                painter = painterResource(id = titleImg),
                contentDescription = title,
                contentScale = ContentScale.Fit,
                modifier = Modifier
                    .align(Alignment.Center)
                    .height(20.dp)
            )
        } else {
            Text(
                text = title,
                modifier = Modifier.align(Alignment.Center),
                color = Color(0xFF343434),
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium
            )
        }

        Row(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 21.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (rightImage != null) {
                TitleBarIcon(rightImage, rightImageSize, rightClick)
            }
            // A spacer precedes rightImage2 and the close icon even when nothing is shown before
            // them, leaving a 16dp gap ahead of the first visible icon.
            if (rightImage2 != null) {
                Spacer(Modifier.width(16.dp))
                TitleBarIcon(rightImage2, rightImage2Size, rightClick2)
            }
            if (closeIconId != null) {
                Spacer(Modifier.width(16.dp))
                // closeIconWidth sets both dimensions, since TitleBarIcon applies size.
                TitleBarIcon(closeIconId, closeIconWidth, onCloseClick)
            }
        }
    }
}

@Composable
private fun TitleBarIcon(image: Int, size: Dp, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Size is set before clickable, so the tap area is exactly the icon's box, e.g. 18×18dp.
    Image(
        painter = painterResource(id = image),
        contentDescription = "",
        contentScale = ContentScale.Fit,
        modifier = modifier
            .size(size)
            .clickable(onClick = onClick)
    )
}
