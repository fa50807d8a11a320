package com.torvetra.ms.components.habit

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.torvetra.ms.components.utils.CheckButtonDouble2
import com.torvetra.ms.infrastructure.habit.Habit
import com.torvetra.ms.infrastructure.habit.HabitIcon

@Composable
fun HabitOneSmall(
    modifier: Modifier = Modifier,
    h: State<Habit>,
    changeState: (Int) -> Unit
) {
    // The outer box fixes the card height at 72 dp; the inner box repeats it so the clipped
    // background fills the same height.
    Box(modifier = modifier.height(72.dp)) {
        Box(
            modifier = Modifier
                .height(72.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(h.value.hexColor),
            contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = Modifier.padding(start = 23.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(HabitIcon.getIconById(h.value.icon_index ?: 0)),
                    contentDescription = "",
                    modifier = Modifier
                        .width(29.dp)
                        .height(25.dp),
                    contentScale = ContentScale.Fit
                )
                Spacer(modifier = Modifier.width(9.dp))
                Column(
                ) {
                    Text(
                        text = h.value.name ?: "",
                        color = Color(0xFF444444),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                    // The second line is shown only when the incentive is neither null nor empty,
                    // so a blank incentive leaves the name alone in the row.
                    if (h.value.incentive != null && h.value.incentive != "") {
                        Text(
                            text = h.value.incentive!!,
                            color = Color(0xFF444444),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.W300,
                        )
                    }
                }
                // The weighted spacer takes the leftover width and pushes the toggle to the right
                // edge of the row.
                Spacer(modifier = Modifier.weight(1f))
                CheckButtonDouble2(
                    width = 105.dp,
                    height = 24.dp,
                    cornerRadius = 6.dp,
                    fontSize = 10,
                    backgroundColor = Color(0xFFEEEEEE),
                    tabs = listOf("开启", "关闭"),
                    initialTab = h.value.state!! - 1,
                    onTabSelected = {
                        changeState(it+1)
                    }
                )
                Spacer(modifier = Modifier.width(14.dp))
            }

        }

    }
}

@Preview(showBackground = true, backgroundColor = 0xFFE9E8EA, locale = "zh", device = "spec:parent=Medium_Phone,orientation=portrait")
@Composable
fun HabitOnePreview() {
    // The preview wraps a default Habit in state because the card reads a State rather than a
    // plain value.
    val state = remember {
        mutableStateOf(Habit())
    }
    HabitOneSmall(h = state, changeState = {

    })
}
