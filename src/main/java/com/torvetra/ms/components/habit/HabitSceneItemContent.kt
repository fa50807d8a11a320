package com.torvetra.ms.components.habit

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.SwipeableState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.torvetra.ms.R
import com.torvetra.ms.infrastructure.habit.HabitScene

/**
 * Row body for one scene in a swipe box. It shows the icon, the name and the habit count; the
 * swipe state and both floats are ignored.
 */
internal class HabitSceneItemContent(
    private val item: HabitScene
) : @Composable (BoxScope, androidx.compose.material.SwipeableState<Int>, Float, Float) -> Unit {

    /**
     * The receiver arrives as boxScope, but the Row is not placed with any BoxScope modifier.
     */
    @Composable
    override fun invoke(boxScope: BoxScope, swipeableState: SwipeableState<Int>, startSwipeProgress: Float, endSwipeProgress: Float) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(vertical = 11.dp)
        ){
            Spacer(
                modifier = Modifier
                    .width(16.dp)
            )
            Image(
                painter = painterResource(id = R.drawable.star),
                contentDescription = "",
                modifier = Modifier
                    .width(14.dp)
                    .height(14.dp),
                contentScale = ContentScale.Fit,
            )
            Spacer(
                modifier = Modifier
                    .width(6.dp)
            )
            Text(
                text = item.name,
                fontSize = 12.sp,
                color = Color(0xFF444444),
                fontWeight = FontWeight.W400
            )
            // The name "全天" gets a grey " (系统)" suffix, the same name the delete action refuses to
            // remove.
            if(item.name == "全天") {
                Text(
                    text = " (系统)",
                    fontSize = 12.sp,
                    color = Color(0xFFA7A5A2),
                    fontWeight = FontWeight.W400
                )
            }
            // The weighted spacer takes all free width, so the count stays at the right edge, 18
            // dp in from it, however long the name is.
            Spacer(modifier = Modifier.weight(1f))
            // habit_count is shown through a string template, so a null count would show as
            // "null".
            Text(
                text = "${item.habit_count}",
                fontSize = 10.sp,
                color = Color(0xFF444444),
                fontWeight = FontWeight.W400
            )
            Spacer(
                modifier = Modifier
                    .width(18.dp)
            )
        }
    }
}
