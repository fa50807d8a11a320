package com.torvetra.ms.pages.user

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.torvetra.ms.R
import com.torvetra.ms.components.utils.TitleBar
import com.torvetra.ms.components.utils.getScreenWidth
import com.torvetra.ms.infrastructure.user.MessageList
import com.torvetra.ms.infrastructure.user.Notify
import com.torvetra.ms.infrastructure.user.UserModel

/**
 * Message center screen: a fixed title bar over a scrolling list of message cards, or an
 * empty-state line when the fetched list is null or empty.
 */
@Composable
fun SystemMessage() {

    val scrollState = rememberScrollState()

    val userModel = UserModel()

    // Held in remember so the list survives recomposition; writing .value from the fetch callback
    // recomposes the screen with the new list.
    var messageList = remember { mutableStateOf(MessageList()) }

    LaunchedEffect(Unit) {

        // Only the first page, capped at 200 entries, is fetched once when this screen enters
        // composition. A null result becomes an empty MessageList, so the empty-state text is
        // shown instead of a crash.
        userModel.getMessage(page = 1, limit = 200, callback = {
            messageList.value = it ?: MessageList()
        })

    }

    val interactionSource = remember {
        MutableInteractionSource()
    }

    // An empty click handler with no indication consumes taps on the page without showing a
    // ripple.
    Column(
        Modifier
            .fillMaxHeight()
            .background(Color(0xffF3EDE5))
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { }),

        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        TitleBar(
            titleImg = R.drawable.titlebar_messagecenter
        )

        // Only this inner column scrolls, so the title bar above it stays in place.
        Column(
            Modifier.verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Spacer(modifier = Modifier.height(30.dp))

            // The `== true` treats a null list and an empty list the same way. The `!!` below
            // relies on this check having passed.
            if (messageList.value.message?.isNotEmpty() == true) {

                messageList.value.message!!.forEach {

                    // Each message gets one card followed by a 20dp gap, so the last card sits
                    // 70dp above the scroll end once the closing 50dp spacer is added.
                    SystemMessageOne(
                        notify = it
                    )

                    Spacer(modifier = Modifier.height(20.dp))

                }

            } else {

                Row(
                    Modifier.padding(top = 100.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                    // Equal weights on both sides centre the text horizontally.
                    Spacer(modifier = Modifier.weight(1f))
                    Text(
                        text = "暂无消息哦～",
                        fontSize = 12.sp,
                        color = Color(0xffA3A3A3),
                        fontWeight = FontWeight.Medium
                    )
                    Spacer(modifier = Modifier.weight(1f))

                }

            }

            // This keeps the last card clear of the bottom edge when scrolled to the end.
            Spacer(modifier = Modifier.height(50.dp))

        }

    }

}

/**
 * One message card: a status dot, label and date on a header row, then a white rounded card
 * holding the text and the time.
 */
@Composable
fun SystemMessageOne(
    notify: Notify = Notify()
) {

    // The width subtracts 22dp for the start padding and a matching 22dp on the right. For
    // example, a 360dp-wide screen gives a 316dp column.
    Column(
        Modifier
            .padding(
                start = 22.dp
            )
            .width(getScreenWidth() - 44.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // A HasRead of 2 picks the first dot colour; any other value picks the second.
        Row(
            Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // A 6dp box with 3dp corners is a full circle.
            Box(
                Modifier
                    .size(6.dp)
                    .clip(RoundedCornerShape(3.dp))
                    .background(color = Color(if (notify.HasRead == 2) 0xffCECECE else 0xffE84DB9))
            )

            Text(
                modifier = Modifier.padding(start = 8.dp),
                text = "系统消息",
                fontSize = 13.sp,
                color = Color(0xff000000),
                fontWeight = FontWeight.Medium
            )

            // The header shows formatDate() and the card below shows formatTime(), both taken from
            // the same Notify.
            Text(
                modifier = Modifier.padding(
                    start = 6.dp
                ),
                text = notify.formatDate(),
                fontSize = 10.sp,
                color = Color(0xffA0A0A0),
                fontWeight = FontWeight.W400
            )

        }

        // Same width as the outer column, so the card spans it fully; clip comes before background
        // so the white fill follows the 12dp corners.
        Box(
            Modifier
                .padding(top = 6.dp)
                .width(getScreenWidth() - 44.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(Color.White),
            contentAlignment = Alignment.TopStart
        ) {

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Text(
                    modifier = Modifier
                        .padding(start = 14.dp)
                        .padding(top = 12.dp),
                    text = notify.Text!!,
                    fontSize = 12.sp,
                    color = Color(0xff000000),
                    fontWeight = FontWeight.W400
                )

                Text(
                    modifier = Modifier
                        .padding(top = 6.dp)
                        .padding(start = 14.dp),
                    text = notify.formatTime(),
                    fontSize = 10.sp,
                    color = Color(0xffA0A0A0),
                    fontWeight = FontWeight.W400
                )

                // Gives 12dp below the time to mirror the 12dp top padding on the text.
                Spacer(modifier = Modifier.height(12.dp))

            }

        }

    }

}

@Composable
@Preview(showSystemUi = false)
fun SystemMessagePreview() {

    SystemMessage()

}
