package com.torvetra.ms.components.habit

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.torvetra.ms.infrastructure.habit.HabitSceneList

/**
 * 习惯弹窗「场景」行：每个场景一个 Box（最小宽 52 高 33），末尾为同尺寸的「管理」按钮。
 */
internal class HabitEditWindowSceneChips(
    private val sceneList: MutableState<HabitSceneList>,
    private val selectScene: MutableState<Int>
) : @Composable (FlowRowScope) -> Unit {
    @Composable
    override fun invoke(scope: FlowRowScope) {
        // A null habit_scenes list shows no scene boxes, yet the manage button is still drawn.
        val scenes = sceneList.value.habit_scenes ?: emptyList()
        for (scene in scenes) {
            Box(
                modifier = Modifier
                    .widthIn(min = 52.dp)
                    .height(33.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .border(
                        1.dp,
                        if (scene.id == selectScene.value) Color(0xFF4E4E4E) else Color(0xFFF7F7F7),
                        RoundedCornerShape(10.dp)
                    )
                    .background(if (scene.id == selectScene.value) Color(0xFFFFE493) else Color.White)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { selectScene.value = scene.id ?: 0 },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    scene.name,
                    modifier = Modifier.padding(horizontal = 3.dp),
                    fontSize = 9.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
            // Spacer after every box, including the last one, keeps a 10 dp gap before the manage
            // button.
            Spacer(Modifier.width(10.dp))
        }
        // The manage button is always drawn after the scenes, with the same 52 by 33 size but a
        // fixed width.
        Box(
            modifier = Modifier
                .clickable { clickSceneManager() }
                .width(52.dp)
                .height(33.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                "+ 管理",
                color = Color(0xFFC3C3C3),
                fontSize = 9.sp,
                fontWeight = FontWeight.Medium,
            )
        }
        // Trailing spacer matches the gap left after each scene box.
        Spacer(Modifier.width(10.dp))
    }
}
