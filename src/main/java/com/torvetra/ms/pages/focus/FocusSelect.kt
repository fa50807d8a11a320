package com.torvetra.ms.pages.focus

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.torvetra.ms.DialogConfig
import com.torvetra.ms.DialogManager
import com.torvetra.ms.R
import com.torvetra.ms.components.focus.FocusAboutWindow
import com.torvetra.ms.components.focus.FocusTomatoSettingWindow
import com.torvetra.ms.components.utils.picker.WheelPicker
import com.torvetra.ms.entity.util.FocusEntity
import com.torvetra.ms.infrastructure.buryingPoint.UserActionModel
import com.torvetra.ms.infrastructure.buryingPoint.UserActionSubmitReq
import com.torvetra.ms.pages.user.localNavController
import java.time.LocalDateTime

/**
 * 专注选择界面
 **/

@Composable
fun FocusSelect(modifier: Modifier = Modifier) {
    // The screen starts from the shared FocusEntity.instance and keeps a local state copy so
    // changes recompose this tree. Each callback below writes the updated copy back to
    // FocusEntity.instance, so the shared value always matches what is on screen.
    val focusInfo = remember { mutableStateOf(FocusEntity.instance) }

    // Keyed on Unit, so this action is submitted once each time the screen enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) {
        UserActionModel.instance.submit(UserActionSubmitReq(11))
    }

    Box(contentAlignment = Alignment.TopStart) {
        Image(
            painter = painterResource(id = focusInfo.value.getThemeBackground()),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillHeight
        )
        Column {
            FocusSelectTitle(focusInfo = focusInfo)
            // Category 1, 2 and 3 match the three labels in FocusSelectCategory; category 1 hides
            // the minute picker in FocusSelectTime.
            FocusSelectCategory(focusInfo = focusInfo, changeCategory = { category ->
                focusInfo.value = focusInfo.value.copy(category = category)
                FocusEntity.instance = focusInfo.value
            })
            FocusSelectAbout(focusInfo = focusInfo)
            // The picker reports minutes; duration is kept in seconds, so 25 minutes becomes 1500.
            FocusSelectTime(focusInfo = focusInfo, minuteChange = { minute ->
                focusInfo.value = focusInfo.value.copy(needSecondEveryTime = minute * 60)
                FocusEntity.instance = focusInfo.value
            })
            // Theme 1 selects the dark-text palette throughout this file; any other value uses the
            // light palette.
            FocusSelectButton(focusInfo = focusInfo, changeTheme = { theme ->
                focusInfo.value = focusInfo.value.copy(theme = theme)
                FocusEntity.instance = focusInfo.value
            })
        }
    }
}

/** 专注选择界面标题 **/
@Composable
fun FocusSelectTitle(focusInfo: State<FocusEntity>) {
    // The controller may be null, and then the back and statistics taps do nothing.
    val navController = localNavController.current
    Row(
        modifier = Modifier.padding(top = 60.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.width(22.dp))
        Image(
            painter = painterResource(id = titleBackImage(focusInfo = focusInfo)),
            contentDescription = "",
            modifier = Modifier
                .clickable { navController?.popBackStack() }
                .height(10.dp)
                .width(6.dp),
            contentScale = ContentScale.Fit
        )
        // Equal weights on both sides keep the title centered between the back and statistics
        // icons.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = "专注",
            color = titleTextColor(focusInfo = focusInfo),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.weight(1f))
        Image(
            painter = painterResource(id = titleRightImage(focusInfo = focusInfo)),
            contentDescription = "",
            modifier = Modifier
                .clickable { navController?.navigate("focusStatistics") }
                .height(18.dp)
                .width(18.dp),
            contentScale = ContentScale.Fit
        )
        Spacer(modifier = Modifier.width(22.dp))
    }
}

private fun titleTextColor(focusInfo: State<FocusEntity>): Color {
    return if (focusInfo.value.theme == 1) {
        Color(0xFF4A4A4A)
    } else {
        Color.White
    }
}

private fun titleRightImage(focusInfo: State<FocusEntity>): Int {
    return if (focusInfo.value.theme == 1) {
        R.drawable.focusselect_right_tocharts
    } else {
        R.drawable.focusselect_right_tocharts1
    }
}

private fun titleBackImage(focusInfo: State<FocusEntity>): Int {
    return if (focusInfo.value.theme == 1) {
        R.drawable.back
    } else {
        R.drawable.back1
    }
}

/** 专注选择界面分类选择正计时、番茄钟、倒计时 **/
@Composable
fun FocusSelectCategory(focusInfo: State<FocusEntity>, changeCategory: (category: Int) -> Unit) {
    Row(
        modifier = Modifier.padding(top = 80.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.weight(1f))
        // Each category tab gets its own interaction source. Each remember call is a separate
        // slot, so reassigning the var does not share state between tabs. The null indication
        // turns off the ripple.
        var interactionSource = remember {
            MutableInteractionSource()
        }
        Column(
            modifier = Modifier.clickable(interactionSource, null) {
                changeCategory(1)
            },
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = "正计时",
                color = categoryTextColor(focusInfo = focusInfo, category = 1),
                fontSize = if (isCategorySelected(focusInfo = focusInfo, category = 1)) 16.sp else 14.sp,
                fontWeight = if (isCategorySelected(focusInfo = focusInfo, category = 1)) FontWeight.Medium else FontWeight.W400
            )
            // The underline keeps its size when not selected and only turns transparent, so
            // selecting a tab does not shift the layout.
            Box(
                modifier = Modifier
                    .padding(top = 4.dp)
                    .clip(RoundedCornerShape(2.5.dp))
                    .background(categoryTextColor(focusInfo = focusInfo, category = 1).copy(alpha = if (isCategorySelected(focusInfo = focusInfo, category = 1)) 1f else 0f))
                    .width(26.dp)
                    .height(3.dp)
            )
        }
        Spacer(modifier = Modifier.width(30.dp))
        interactionSource = remember {
            MutableInteractionSource()
        }
        Column(
            modifier = Modifier.clickable(interactionSource, null) {
                changeCategory(2)
            },
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = "番茄钟",
                color = categoryTextColor(focusInfo = focusInfo, category = 2),
                fontSize = if (isCategorySelected(focusInfo = focusInfo, category = 2)) 16.sp else 14.sp,
                fontWeight = if (isCategorySelected(focusInfo = focusInfo, category = 2)) FontWeight.Medium else FontWeight.W400
            )
            Box(
                modifier = Modifier
                    .padding(top = 4.dp)
                    .clip(RoundedCornerShape(2.5.dp))
                    .background(categoryTextColor(focusInfo = focusInfo, category = 2).copy(alpha = if (isCategorySelected(focusInfo = focusInfo, category = 2)) 1f else 0f))
                    .width(26.dp)
                    .height(3.dp)
            )
        }
        Spacer(modifier = Modifier.width(30.dp))
        interactionSource = remember {
            MutableInteractionSource()
        }
        Column(
            modifier = Modifier.clickable(interactionSource, null) {
                changeCategory(3)
            },
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = "倒计时",
                color = categoryTextColor(focusInfo = focusInfo, category = 3),
                fontSize = if (isCategorySelected(focusInfo = focusInfo, category = 3)) 16.sp else 14.sp,
                fontWeight = if (isCategorySelected(focusInfo = focusInfo, category = 3)) FontWeight.Medium else FontWeight.W400
            )
            Box(
                modifier = Modifier
                    .padding(top = 4.dp)
                    .clip(RoundedCornerShape(2.5.dp))
                    .background(categoryTextColor(focusInfo = focusInfo, category = 3).copy(alpha = if (isCategorySelected(focusInfo = focusInfo, category = 3)) 1f else 0f))
                    .width(26.dp)
                    .height(3.dp)
            )
        }
        Spacer(modifier = Modifier.weight(1f))
    }
}

/**
 * Under theme 1 every tab uses the same dark color, and the selection shows only through size,
 * weight and underline. Under other themes the selected tab turns yellow.
 */
private fun categoryTextColor(focusInfo: State<FocusEntity>, category: Int): Color {
    return if (focusInfo.value.theme == 1) {
        Color(0xFF4A4A4A)
    } else {
        if (focusInfo.value.category == category) {
            Color(0xFFFCCE00)
        } else {
            Color.White
        }
    }
}

private fun isCategorySelected(focusInfo: State<FocusEntity>, category: Int): Boolean {
    return focusInfo.value.category == category
}

/** 专注选择界面什么是XX链接 **/
@Composable
fun FocusSelectAbout(focusInfo: MutableState<FocusEntity>) {
    Row(
        modifier = Modifier.padding(top = 45.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.weight(1f))
        Row(
            modifier = Modifier.clickable {
                // The dialog gets the live state holder rather than a snapshot, so its content
                // sees later changes to focusInfo.
                DialogManager.showDialog(DialogConfig(content = { FocusAboutWindow(focusInfo = focusInfo) }))
            },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = aboutLinkImage(focusInfo = focusInfo)),
                contentDescription = "",
                modifier = Modifier
                    .height(9.dp)
                    .width(9.dp),
                contentScale = ContentScale.Fit
            )
            Spacer(modifier = Modifier.width(3.dp))
            Text(
                text = focusInfo.value.getLinkName(),
                color = aboutTextColor(focusInfo = focusInfo),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium
            )
        }
        Spacer(modifier = Modifier.weight(1f))
    }
}

private fun aboutTextColor(focusInfo: State<FocusEntity>): Color {
    return if (focusInfo.value.theme == 1) {
        Color(0xFF4A4A4A)
    } else {
        Color.White
    }
}

private fun aboutLinkImage(focusInfo: State<FocusEntity>): Int {
    return if (focusInfo.value.theme == 1) {
        R.drawable.focusselect_link
    } else {
        R.drawable.focusselect_link1
    }
}

/** 专注选择界面画圆环 **/
@Composable
fun GreenCircleRing(focusInfo: State<FocusEntity>) {
    // The radius is half the smaller side, so the 8 dp stroke is centered on the edge and half of
    // it falls outside the 238 dp canvas.
    Canvas(modifier = Modifier.size(238.dp)) {
        drawCircle(
            color = circleColor(focusInfo = focusInfo),
            radius = size.minDimension / 2,
            style = Stroke(width = 8.dp.toPx())
        )
    }
}

private fun circleColor(focusInfo: State<FocusEntity>): Color {
    return if (focusInfo.value.theme == 1) {
        Color(0xFF94BA7A)
    } else {
        Color(0xFF8CA8ED)
    }
}

/** 专注选择界面显示当前专注的时间 **/
@Composable
fun FocusMinutePicker(focusInfo: State<FocusEntity>, indexChange: (index: Int) -> Unit) {
    // The wheel starts at the stored duration when it enters composition, or at index 0 (1
    // minute) while none is stored.
    var curIndex by remember { mutableStateOf((focusInfo.value.needSecondEveryTime / 60 - 1).coerceAtLeast(0)) }
    // The values 1..180 run from 1 minute to 3 hours; curIndex must stay within 0..179 for
    // minutes[curIndex] to be valid.
    val minutes = (1..180).toList()

    WheelPicker(
        data = minutes,
        selectIndex = curIndex,
        visibleCount = 6,
        modifier = Modifier
            .height(230.dp)
            .width(160.dp)
            .background(Color.Transparent),
        onSelect = { index, _ ->
            curIndex = index
            indexChange(curIndex)
        }
    ) { it ->
        if (it == minutes[curIndex]) {
            androidx.compose.material3.Text(
                text = "$it",
                color = minutePickerTextColor(focusInfo = focusInfo),
                fontSize = 28.sp,
                fontWeight = FontWeight.SemiBold
            )
        } else {
            androidx.compose.material3.Text(
                text = "$it",
                color = minutePickerTextColor(focusInfo = focusInfo).copy(alpha = 0.4f),
                fontSize = 28.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}

private fun minutePickerTextColor(focusInfo: State<FocusEntity>): Color {
    return if (focusInfo.value.theme == 1) {
        Color(0xFF4A4A4A)
    } else {
        Color.White
    }
}

/** 专注选择界面设置多久时间 **/
@Composable
fun FocusSelectTime(focusInfo: MutableState<FocusEntity>, minuteChange: (minute: Int) -> Unit) {
    Row(
        modifier = Modifier.padding(top = 29.dp),
        verticalAlignment = Alignment.Top
    ) {
        Spacer(modifier = Modifier.weight(1f))
        Box(contentAlignment = Alignment.Center) {
            GreenCircleRing(focusInfo = focusInfo)
            // Category 1 shows a fixed zero reading and no picker. Categories 2 and 3 share the
            // minute picker.
            if (focusInfo.value.category == 1) {
                Text(
                    text = "00:00",
                    color = timeTextColor(focusInfo = focusInfo),
                    fontSize = 28.sp,
                    fontWeight = FontWeight.SemiBold
                )
            } else {
                // The wheel reports a 0-based index into the list 1..180, so index 0 becomes 1
                // minute; FocusSelect then stores duration in seconds, e.g. index 24 gives 25
                // minutes and duration 1500.
                FocusMinutePicker(focusInfo = focusInfo, indexChange = { minuteChange(it + 1) })
                Text(
                    text = "分钟",
                    modifier = Modifier.padding(start = 120.dp),
                    color = timeTextColor(focusInfo = focusInfo),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
        Spacer(modifier = Modifier.weight(1f))
    }
    Row(
        modifier = Modifier
            .padding(top = 19.dp)
            .height(20.dp),
        verticalAlignment = Alignment.Top
    ) {
        Spacer(modifier = Modifier.weight(1f))
        // The settings link appears only for category 2. The Row keeps a fixed 20 dp height, so
        // the button below does not move when the link is hidden.
        if (focusInfo.value.category == 2) {
            Text(
                text = "番茄设置",
                modifier = Modifier.clickable {
                    // The dialog receives the mutable state holder, so edits made in it can update
                    // this screen directly.
                    DialogManager.showDialog(DialogConfig(content = { FocusTomatoSettingWindow(state = focusInfo) }))
                },
                color = timeTextColor(focusInfo = focusInfo),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium
            )
        }
        Spacer(modifier = Modifier.weight(1f))
    }
}

private fun timeTextColor(focusInfo: State<FocusEntity>): Color {
    return if (focusInfo.value.theme == 1) {
        Color(0xFF4A4A4A)
    } else {
        Color.White
    }
}

/** 专注选择界面开始专注按钮 **/
@Composable
fun FocusSelectButton(focusInfo: MutableState<FocusEntity>, changeTheme: (theme: Int) -> Unit) {
    val navController = localNavController.current
    Row(
        modifier = Modifier.padding(top = 138.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.weight(1f))
        val interactionSource = remember {
            MutableInteractionSource()
        }
        Box(
            modifier = Modifier
                .clickable(interactionSource, null) {
                    // The current state is written back to FocusEntity.instance right before
                    // navigating, so the next screen reads these latest settings; the session
                    // starts now.
                    UserActionModel.instance.submit(UserActionSubmitReq(12))
                    FocusEntity.instance = focusInfo.value.copy(record_start = LocalDateTime.now())
                    navController?.navigate("onFocus")
                }
                .padding(start = 40.dp)
                .clip(RoundedCornerShape(14.dp))
                .background(buttonColor(focusInfo = focusInfo))
                .width(200.dp)
                .height(48.dp)
            ,
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "开始专注",
                color = buttonTextColor(focusInfo = focusInfo),
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium
            )
        }
        Image(
            painter = painterResource(id = buttonThemeImage(focusInfo = focusInfo)),
            contentDescription = "",
            modifier = Modifier
                .clickable {
                    // Tapping toggles between theme 1 and theme 2. Any value other than 1 also
                    // switches to 1.
                    if (focusInfo.value.theme == 1) {
                        changeTheme(2)
                    } else {
                        changeTheme(1)
                    }
                }
                .padding(start = 15.dp)
                .width(30.dp)
                .height(29.dp),
            contentScale = ContentScale.Crop
        )
        Spacer(modifier = Modifier.weight(1f))
    }
}

private fun buttonColor(focusInfo: State<FocusEntity>): Color {
    return if (focusInfo.value.theme == 1) {
        Color(0xFFEAF5E3)
    } else {
        Color(0xFFE7EEFF)
    }
}

private fun buttonTextColor(focusInfo: State<FocusEntity>): Color {
    return if (focusInfo.value.theme == 1) {
        Color(0xFF749061)
    } else {
        Color(0xFF1F3F8D)
    }
}

private fun buttonThemeImage(focusInfo: State<FocusEntity>): Int {
    return if (focusInfo.value.theme == 1) {
        R.drawable.focusselect_sun
    } else {
        R.drawable.focusselect_moon
    }
}

@Preview
@Composable
fun FocusSelectPreview() {
    FocusSelect()
}
