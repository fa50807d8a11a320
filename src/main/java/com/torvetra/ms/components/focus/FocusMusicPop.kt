package com.torvetra.ms.components.focus

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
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
import androidx.compose.ui.window.Dialog

import com.torvetra.ms.DialogManager
import com.torvetra.ms.R
import com.torvetra.ms.components.utils.getScreenWidth
import com.torvetra.ms.entity.focus.FocusMusicEntity
import com.torvetra.ms.entity.util.FocusEntity
import com.torvetra.ms.infrastructure.user.UserEntity

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FocusMusicPop(entity: FocusEntity = FocusEntity()) {
    // The draft selection starts from the shared FocusMusicEntity.instance, so reopening the
    // dialog shows the last confirmed choice; taps only change this local copy until the confirm
    // button writes it back.
    val focusMusic = remember {
        mutableStateOf(FocusMusicEntity.instance)
    }
    // This list is rebuilt on every recomposition; its order sets the order of the tiles in the
    // FlowRow.
    val music = listOf(
        FocusMusicEntity("无声音", "", false),
        FocusMusicEntity("海鸥", "https://media.example/resources/seamew.wav", true),
        FocusMusicEntity("水泡", "https://media.example/resources/Blister.wav", true),
        FocusMusicEntity("海浪", "https://media.example/resources/seawave.mp3", true),
        FocusMusicEntity("冥想", "https://media.example/resources/meditation.wav", true),
        FocusMusicEntity("森林", "https://media.example/resources/forest.wav", true),
        FocusMusicEntity("雨", "https://media.example/resources/rain.wav", true),
        FocusMusicEntity("溪流", "https://media.example/resources/trickle.wav", true),
        FocusMusicEntity("清晨", "https://media.example/resources/morning.wav", true),
        FocusMusicEntity("湖水", "https://media.example/resources/lakewater.wav", true),
        FocusMusicEntity("火焰", "https://media.example/resources/flame.wav", true),
        FocusMusicEntity("放松", "https://media.example/resources/relax.mp3", true),
    )

    // Theme 1 uses the green palette; every other theme value, including the default, falls back
    // to blue.
    fun getButColor(): Color {
        return when (entity.theme) {
            1 -> {
                Color(0xFF74965F)
            }

            else -> {
                Color(0xFF417FCB)
            }
        }
    }

    // Background for a tile: a light tint of the theme color when its url matches the draft
    // selection, white otherwise.
    fun getColorSelect(url: String): Color {
        return if (url == focusMusic.value.url) {
            when (entity.theme) {
                1 -> {
                    Color(0xFFF1F6EE)
                }

                else -> {
                    Color(0xFFEFF3FC)
                }
            }
        } else {
            Color(0xFFFFFFFF)
        }
    }

    // Border for a tile: the full theme color when selected, light grey otherwise.
    fun getBorderColor(url: String): Color {
        return if (url == focusMusic.value.url) {
            when (entity.theme) {
                1 -> {
                    Color(0xFF74965F)
                }

                else -> {
                    Color(0xFF417FCB)
                }
            }
        } else {
            Color(0xFFEEEEEE)
        }
    }

    Dialog(onDismissRequest = { DialogManager.dismissDialog() }) {
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(Color.White)
                .width(getScreenWidth() - 42.dp)
                .height(340.dp),
            contentAlignment = Alignment.TopCenter,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier
                        .padding(top = 14.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Equal weighted spacers on both sides center the title within the row.
                    Spacer(modifier = Modifier.weight(1f))
                    Text(
                        text = "选择音乐",
                        color = Color(0xFF717171),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                    )
                    Spacer(modifier = Modifier.weight(1f))
                }
                FlowRow(
                    modifier = Modifier.padding(vertical = 17.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    for (m in music) {
                        // remember inside the loop is keyed by call position, which works while
                        // the list is fixed; reordering or resizing the list at runtime would
                        // shift each tile's interaction source.
                        val interactionSource = remember { MutableInteractionSource() }
                        Box(
                            modifier = Modifier
                                .padding(start = 16.dp)
                                .clickable(
                                    interactionSource = interactionSource,
                                    indication = null,
                                ) {
                                    // Picking a sound is reserved for senior VIP users
                                    if (!UserEntity.instance.isSeniorVip()) {
                                        UserEntity.instance.showSeniorVipPop()
                                        return@clickable
                                    }
                                    // Selection is tracked by url alone, so entries with the same
                                    // url would highlight together; the tile's name, url and vip
                                    // flag are taken, and the remembered copy keeps its player.
                                    focusMusic.value = focusMusic.value.copy(name = m.name, url = m.url, vip = m.vip)
                                    // Playback starts on tap, before confirmation, so the user can
                                    // preview the sound.
                                    focusMusic.value.play()
                                }
                                .clip(RoundedCornerShape(12.dp))
                                .width(84.dp)
                                .height(40.dp)
                                .background(getColorSelect(m.url))
                                .border(1.dp, getBorderColor(m.url), RoundedCornerShape(12.dp)),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = m.name,
                                color = Color(0xFF717171),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium,
                            )
                            // The badge is placed by padding inside the 84 by 40 tile: start 55
                            // plus width 19 reaches 74, and top 22 plus height 9 reaches 31, so it
                            // stays in the lower right corner.
                            if (m.vip) {
                                Image(
                                    painter = painterResource(id = R.drawable.vip_logo),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .padding(start = 55.dp)
                                        .padding(top = 22.dp)
                                        .width(19.dp)
                                        .height(9.dp),
                                    contentScale = ContentScale.Crop
                                )
                            }
                        }
                    }
                }
                Row(
                    modifier = Modifier
                        .padding(top = 10.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The same spacer pair centers the confirm button.
                    Spacer(modifier = Modifier.weight(1f))
                    Box(
                        modifier = Modifier
                            .clickable {
                                // Only this confirm path commits the draft to the shared instance;
                                // dismissing the dialog any other way leaves
                                // FocusMusicEntity.instance as it was, even though a sound may
                                // already have been played.
                                FocusMusicEntity.instance = focusMusic.value
                                DialogManager.dismissDialog()
                            }
                            .clip(RoundedCornerShape(10.dp))
                            .background(getButColor())
                            .width(139.dp)
                            .height(40.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "确定",
                            color = Color.White,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                        )
                    }
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}

@Preview
@Composable
fun FocusMusicPopPreview() {
    // The preview uses a default FocusEntity, so it shows the blue non-1 theme.
    FocusMusicPop()
}
