package com.torvetra.ms.components.focus

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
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
import com.torvetra.ms.DialogConfig
import com.torvetra.ms.DialogManager
import com.torvetra.ms.R
import com.torvetra.ms.components.utils.CheckButtonDouble
import com.torvetra.ms.components.utils.getScreenWidth
import com.torvetra.ms.entity.util.FocusEntity
import com.torvetra.ms.entity.util.FocusSettingClass
import com.torvetra.ms.ui.theme.梦神Theme

/**
 *
 * Desc: 番茄钟窗口
 */

@Composable
fun FocusTomatoSettingWindow(
    state: MutableState<FocusEntity> = mutableStateOf(FocusEntity()),
) {
    // The sheet edits a copy of tomatoSetting, so picker changes stay local until 确定 writes them
    // back; cancelling or dismissing leaves state untouched. The copy is made once per composition
    // lifetime, so later outside changes to state are not picked up while the sheet is shown.
    val tomatoSetting = remember { mutableStateOf(state.value.tomatoSetting.copy()) }
    // skipPartiallyExpanded makes the sheet open straight to full height, which the fixed 376dp
    // column relies on.
    val confirmState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ModalBottomSheet(
        onDismissRequest = {
            DialogManager.dismissDialogAll()
        },
        sheetState = confirmState,
        shape = RoundedCornerShape(13.dp),
        containerColor = Color.White,
        dragHandle = null,
        contentWindowInsets = { WindowInsets(0) },
    ) {
        Column(
            modifier =
            Modifier
                .padding(start = 22.dp)
                .height(376.dp)
                .width(getScreenWidth() - 42.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                "番茄钟设置",
                color = Color(0xFF717171),
                fontWeight = FontWeight.Medium,
                fontSize = 14.sp,
            )
            Spacer(modifier = Modifier.height(17.dp))
            // Each row gets the local draft to read and edit, plus the outer state only for its
            // theme-dependent colours.
            FocusTomatoSettingWindowTomatoCount(tomatoSetting, state)
            FocusTomatoSettingWindowShortTime(tomatoSetting, state)
            FocusTomatoSettingWindowLongTime(tomatoSetting, state)
            FocusTomatoSettingWindowLongInterval(tomatoSetting, state)
            FocusTomatoSettingWindowAutoRest(tomatoSetting)
            FocusTomatoSettingWindowButton(
                butColor(state),
            ) {
                // This is the only place the edited settings reach the caller's state; the whole
                // FocusEntity is replaced through copy so observers of state recompose.
                state.value = state.value.copy(tomatoSetting = tomatoSetting.value)
            }
        }
    }
}

/**
 * Theme 1 gets the green accent, every other theme value the blue one. The same rule is repeated
 * in each row's getButColor, so changing one colour means changing all five places.
 */
fun butColor(state: State<FocusEntity?>): Color {
    if(state.value?.theme==1){
       return Color(0xFF74965F)
    }
    return Color(0xFF417FCB)
}

@Composable
fun FocusTomatoSettingWindowTomatoCount(
    state: MutableState<FocusSettingClass>,
    focusInfo: State<FocusEntity>
) {
    fun getButColor(): Color {
        if(focusInfo.value.theme==1){
            return Color(0xFF74965F)
        }
        return Color(0xFF417FCB)
    }

    // Choices offered for the tomato count are 1 to 20 inclusive, in ascending order.
    val listTom = (1..20).toList()
    val interactionSource =
        remember {
            MutableInteractionSource()
        }
    Row(
        modifier =
        Modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
        ) {
            // The picker opens as a separate dialog through DialogManager on top of the sheet, and
            // is given the same draft state, so a choice there updates this row's label directly.
            DialogManager.showDialog(
                DialogConfig(
                    content = { TomatoCountPickerContent(listTom, state, focusInfo) },
                )
            )
        },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            "番茄钟个数",
            color = Color(0xFF717171),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
        )
        Spacer(modifier = Modifier.weight(1f))
        Text(
            "${state.value.tomatoCount}个",
            color = Color(0xFFC5C5C5),
            fontWeight = FontWeight.Medium,
            fontSize = 10.sp,
        )
        Spacer(modifier = Modifier.width(6.dp))
        Image(
            painterResource(R.drawable.to_right),
            "",
            Modifier.width(7.dp).height(11.dp),
            contentScale = ContentScale.Fit,
        )
    }
    Box(
        modifier =
        Modifier
            .padding(top = 11.dp)
            .fillMaxWidth()
            .height(1.dp)
            .background(Color(0xFFEDEDED)),
    )
}

@Composable
fun FocusTomatoSettingWindowShortTime(
    state: MutableState<FocusSettingClass>,
    focusInfo: State<FocusEntity>
) {
    fun getButColor(): Color {
        if(focusInfo.value.theme==1){
            return Color(0xFF74965F)
        }
        return Color(0xFF417FCB)
    }

    // Choices are whole minutes from 1 to 60; the value is stored as seconds, so the picker is
    // expected to store minutes times 60, for example 5 becomes 300.
    val listShortTime = (1..60).toList()
    val interactionSource =
        remember {
            MutableInteractionSource()
        }
    Row(
        modifier =
        Modifier
            .padding(top = 11.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
            ) {
                DialogManager.showDialog(
                    DialogConfig(
                        content = { ShortTimePickerContent(listShortTime, state, focusInfo) },
                    )
                )
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            "短休息时长",
            color = Color(0xFF717171),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
        )
        Spacer(modifier = Modifier.weight(1f))
        // Integer division shows whole minutes only: 330 seconds shows as 5分钟, and any value under
        // 60 shows as 0分钟.
        Text(
            "${state.value.shortRestSecond / 60}分钟",
            color = Color(0xFFC5C5C5),
            fontWeight = FontWeight.Medium,
            fontSize = 10.sp,
        )
        Spacer(modifier = Modifier.width(6.dp))
        Image(
            painterResource(R.drawable.to_right),
            "",
            Modifier.width(7.dp).height(11.dp),
            contentScale = ContentScale.Fit,
        )
    }
    Box(
        modifier =
        Modifier
            .padding(top = 11.dp)
            .fillMaxWidth()
            .height(1.dp)
            .background(Color(0xFFEDEDED)),
    )
}

@Composable
fun FocusTomatoSettingWindowLongTime(
    state: MutableState<FocusSettingClass>,
    focusInfo: State<FocusEntity>
) {
    fun getButColor(): Color {
        if(focusInfo.value.theme==1){
            return Color(0xFF74965F)
        }
        return Color(0xFF417FCB)
    }

    // Same 1 to 60 minute range as the short rest, stored in seconds.
    val listLongTime = (1..60).toList()
    val interactionSource =
        remember {
            MutableInteractionSource()
        }
    Row(
        modifier =
        Modifier
            .padding(top = 11.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
            ) {
                DialogManager.showDialog(
                    DialogConfig(
                        content = { LongTimePickerContent(listLongTime, state, focusInfo) },
                    )
                )
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            "长休息时长",
            color = Color(0xFF717171),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
        )
        Spacer(modifier = Modifier.weight(1f))
        // Whole minutes by integer division, as for the short rest; 900 seconds shows as 15分钟.
        Text(
            "${state.value.longRestSecond / 60}分钟",
            color = Color(0xFFC5C5C5),
            fontWeight = FontWeight.Medium,
            fontSize = 10.sp,
        )
        Spacer(modifier = Modifier.width(6.dp))
        Image(
            painterResource(R.drawable.to_right),
            "",
            Modifier.width(7.dp).height(11.dp),
            contentScale = ContentScale.Fit,
        )
    }
    Box(
        modifier =
        Modifier
            .padding(top = 11.dp)
            .fillMaxWidth()
            .height(1.dp)
            .background(Color(0xFFEDEDED)),
    )
}

@Composable
fun FocusTomatoSettingWindowLongInterval(
    state: MutableState<FocusSettingClass>,
    focusInfo: State<FocusEntity>
) {
    fun getButColor(): Color {
        if(focusInfo.value.theme==1){
            return Color(0xFF74965F)
        }
        return Color(0xFF417FCB)
    }

    // Number of tomatoes between long rests, 1 to 20 inclusive.
    val listLongInterval = (1..20).toList()
    val interactionSource =
        remember {
            MutableInteractionSource()
        }
    Row(
        modifier =
        Modifier
            .padding(top = 11.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
            ) {
                DialogManager.showDialog(
                    DialogConfig(
                        content = { LongIntervalPickerContent(listLongInterval, state, focusInfo) },
                    )
                )
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            "长休息间隔",
            color = Color(0xFF717171),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
        )
        Spacer(modifier = Modifier.weight(1f))
        // Shown as a plain count with no unit conversion, unlike the two rest durations.
        Text(
            "${state.value.longRestInterval}次",
            color = Color(0xFFC5C5C5),
            fontWeight = FontWeight.Medium,
            fontSize = 10.sp,
        )
        Spacer(modifier = Modifier.width(6.dp))
        Image(
            painterResource(R.drawable.to_right),
            "",
            Modifier.width(7.dp).height(11.dp),
            contentScale = ContentScale.Fit,
        )
    }
    Box(
        modifier =
        Modifier
            .padding(top = 11.dp)
            .fillMaxWidth()
            .height(1.dp)
            .background(Color(0xFFEDEDED)),
    )
}

@Composable
fun FocusTomatoSettingWindowAutoRest(state: MutableState<FocusSettingClass>) {
    Row(
        modifier = Modifier.padding(top = 11.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            "自动开始休息",
            color = Color(0xFF717171),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
        )
        Spacer(modifier = Modifier.weight(1f))
        val tabs = listOf("开启", "关闭")
        val backgroundColor = 0xFFEEEEEE
        val activeColor = 0xFFFFE493

        CheckButtonDouble(
            width = 140.dp,
            height = 25.dp,
            cornerRadius = 6.dp,
            fontSize = 9,
            backgroundColor = Color(backgroundColor), // 按钮整体不是选中项背景色，灰色背景
            highlightColor = Color(activeColor),
            tabs = tabs,
            // index 0 is "开启" (on), index 1 is "关闭" (off)
            initialTab = if (state.value.autoRest) 0 else 1,
            onTabSelected = {
                if (it==0){
                    state.value=state.value.copy(autoRest = true)
                }else{
                    state.value=state.value.copy(autoRest = false)
                }
            },
        )
    }
}

@Composable
fun FocusTomatoSettingWindowButton(
    color: Color,
    okCallback: () -> Unit
) {
    Row(
        modifier = Modifier.padding(top = 41.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Spacer(modifier = Modifier.weight(1f))
        Box(
            modifier =
            Modifier
                .clip(RoundedCornerShape(10.dp))
                .background(Color(0xFFE6E6E6))
                .width(140.dp)
                .height(40.dp)
                .clickable {
                    // Cancel only closes the top dialog and never writes the draft back, so edits
                    // are dropped.
                    DialogManager.dismissDialog()
                },
            contentAlignment = Alignment.Center,
        ) {
            androidx.compose.material3.Text(
                "取消",
                color = Color(0xFF989898),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
            )
        }
        Spacer(modifier = Modifier.width(41.dp))
        Box(
            modifier =
            Modifier
                .clip(RoundedCornerShape(10.dp))
                .background(color)
                .width(140.dp)
                .height(40.dp)
                .clickable {
                    // The callback runs before the dialog is closed, so the settings are saved
                    // even though the sheet disappears in the same click.
                    okCallback.invoke()
                    DialogManager.dismissDialog()
                },
            contentAlignment = Alignment.Center,
        ) {
            androidx.compose.material3.Text(
                "确定",
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
            )
        }
        Spacer(modifier = Modifier.weight(1f))
    }
}

@Preview
@Composable
fun FocusTomatoSettingWindowPreview() {
    梦神Theme {
    }
}
