package com.torvetra.ms.components.utils

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 两个按钮切换,底下会有高亮小条随选中项移动
 */
@Composable
fun CheckButtonDouble(
    width: Dp? = 126.dp,
    height: Dp? = 28.dp,
    cornerRadius: Dp? = 4.dp,
    fontSize: Int? = 12,
    backgroundColor: Color = Color.White,
    highlightColor: Color = Color(0xFFFFDB7F),
    tabs: List<String>? = listOf("档案", "显化"),
    initialTab: Int? = 0,
    modifier: Modifier = Modifier,
    onTabSelected: (Int) -> Unit = {},
    onTabSelectedBefore: (() -> Unit)? = null
) {

    // The indicator math assumes exactly two tabs. With a different tabs count, the bar no longer
    // lines up with the TabRow cells.
    val itemWidthNum = 2
    // 档案显化的显示
    val tabIndex = remember { mutableStateOf(initialTab) }

    // initialTab is read once by remember, so later changes to it do not move the selection. A
    // null initialTab, width, height, cornerRadius or tabs throws at the first !!.
    val selectedPosition = tabIndex.value!!.toFloat()
    // Each tab takes width / 2, so the indicator's start is index × half-width. With the default
    // 126dp, index 0 gives 0dp and index 1 gives 63dp, animated over 300 ms.
    val indicatorOffset by animateDpAsState(
        targetValue = (selectedPosition * (width!! / itemWidthNum.toFloat()).value).dp,
        animationSpec = tween(300)
    )

    // The top padding reuses itemWidthNum as dp, so it is 2dp.
    Box(
        modifier = modifier
            .padding(top = itemWidthNum.dp)
            .height(height!!)
            .background(backgroundColor, RoundedCornerShape(cornerRadius!!))
            .clip(RoundedCornerShape(cornerRadius))
    ) {
        // Drawn before the TabRow so it sits underneath. The TabRow's transparent container lets
        // the bar show through behind the selected title.
        Box(
            modifier = Modifier
                .padding(start = indicatorOffset)
                .height(28.dp)
                .width(width / itemWidthNum.toFloat())
                .background(highlightColor, RoundedCornerShape(cornerRadius))
                .clip(RoundedCornerShape(cornerRadius))
        )

        // The TabRow gets the same height and width as the outer box, so its equal cells match the
        // half-width steps of the indicator.
        TabRow(
            selectedTabIndex = tabIndex.value!!,
            modifier = Modifier
                .height(height)
                .width(width)
                .clip(RoundedCornerShape(cornerRadius)),
            containerColor = Color.Transparent,
            contentColor = Color.White
        ) {
            // Each title's position in the list is the index passed to onTabSelected.
            tabs!!.forEachIndexed { index, title ->
                Tab(
                    selected = tabIndex.value == index,
                    onClick = {
                        onTabSelectedBefore?.invoke()?:run{
                            // Selection changes here only when onTabSelectedBefore is null. If it
                            // is given, invoke() returns Unit, which is not null, so this block
                            // never runs and the caller must move the selection itself.
                            tabIndex.value = index
                            onTabSelected(index)
                        }
                    },
                    text = {
                        Text(
                            text = title,
                            textAlign = TextAlign.Center,
                            fontSize = fontSize?.sp ?: 14.sp,
                            color = Color(0xFFffffff)
                        )
                    }
                )
            }
        }
    }
}

/**
 * 两个按钮切换,底下会有高亮小条随选中项移动
 */
@Composable
fun CheckButtonDouble2(
    width: Dp? = 126.dp,
    height: Dp? = 28.dp,
    cornerRadius: Dp? = 4.dp,
    fontSize: Int? = 12,
    backgroundColor: Color = Color.White,
    highlightColor: Color = Color(0xFFFFDB7F),
    tabs: List<String>? = listOf("档案", "显化"),
    initialTab: Int? = 0,
    modifier: Modifier = Modifier,
    onTabSelected: (Int) -> Unit = {},
) {

    val itemWidthNum = 2
    // 档案显化的显示
    val tabIndex = remember { mutableStateOf(initialTab) }
    // Same layout as CheckButtonDouble, but a click always updates the selection before calling
    // onTabSelected. A null initialTab throws here.
    val selectedPosition = tabIndex.value!!.toFloat()
    val indicatorOffset by animateDpAsState(
        targetValue = (selectedPosition * (width!! / itemWidthNum.toFloat()).value).dp,
        animationSpec = tween(300)
    )

    Box(
        modifier = modifier
            .padding(top = itemWidthNum.dp)
            .height(height!!)
            .background(backgroundColor, RoundedCornerShape(cornerRadius!!))
            .clip(RoundedCornerShape(cornerRadius))
    ) {
        // The black 1dp border is drawn after clip, so it outlines the rounded highlight.
        Box(
            modifier = Modifier
                .padding(start = indicatorOffset)
                .height(28.dp)
                .width(width / itemWidthNum.toFloat())
                .background(highlightColor, RoundedCornerShape(cornerRadius))
                .clip(RoundedCornerShape(cornerRadius))
                .border(1.dp, Color.Black, RoundedCornerShape(cornerRadius))
        )

        TabRow(
            selectedTabIndex = tabIndex.value!!,
            modifier = Modifier
                .height(height)
                .width(width)
                .clip(RoundedCornerShape(cornerRadius)),
            containerColor = Color.Transparent,
            contentColor = Color.White
        ) {
            tabs!!.forEachIndexed { index, title ->
                Tab(
                    selected = tabIndex.value == index,
                    onClick = {
                        tabIndex.value = index
                        onTabSelected(index)
                    },
                    text = {
                        Text(
                            text = title,
                            textAlign = TextAlign.Center,
                            fontSize = fontSize?.sp ?: 14.sp,
                            color = Color(0xFFffffff)
                        )
                    }
                )
            }
        }
    }
}


/**
 * The caller owns tabIndex, so changing it from outside moves the indicator too. The default state
 * is remembered per call site.
 */
@Composable
fun CheckButtonDouble3(
    width: Dp? = 126.dp,
    height: Dp? = 28.dp,
    cornerRadius: Dp? = 4.dp,
    fontSize: Int? = 12,
    backgroundColor: Color = Color.White,
    highlightColor: Color = Color(0xFFFFDB7F),
    tabs: List<String>? = listOf("档案", "显化"),
    tabIndex: MutableState<Int> = remember { mutableStateOf(0) },
    modifier: Modifier = Modifier,
    onTabSelected: (Int) -> Unit = {},
) {
    val itemWidthNum = 2
    // 档案显化的显示

    val selectedPosition = tabIndex.value.toFloat()
    // The offset is index × half-width, so with 126dp, index 1 targets 63dp. The inner bar then
    // adds its own 2dp inset on top of this.
    val indicatorOffset by animateDpAsState(
        targetValue = (selectedPosition * (width!! / itemWidthNum.toFloat()).value).dp,
        animationSpec = tween(300)
    )

    Box(
        modifier = modifier
            .padding(top = itemWidthNum.dp)
            .height(height!!)
            .background(backgroundColor, RoundedCornerShape(cornerRadius!!))
            .clip(RoundedCornerShape(cornerRadius))
    ) {
        // The inset bar starts 2dp further right and is 4dp narrower than half the width: 63 − 4 =
        // 59dp by default. This leaves a 2dp margin on each side. Its 16dp height sits 2dp below
        // the top.
        Box(
            modifier = Modifier
                .padding(top = itemWidthNum.dp)
                .padding(start = indicatorOffset + itemWidthNum.dp)
                .height(16.dp)
                .width((width / itemWidthNum) - 4.dp)
                .background(highlightColor, RoundedCornerShape(cornerRadius))
                .clip(RoundedCornerShape(cornerRadius))
        )

        TabRow(
            selectedTabIndex = tabIndex.value,
            modifier = Modifier
                .height(height)
                .width(width)
                .clip(RoundedCornerShape(cornerRadius)),
            containerColor = Color.Transparent,
            contentColor = Color.White
        ) {
            // Black is set for both the selected and unselected content colors, so the highlight
            // alone marks the choice.
            tabs!!.forEachIndexed { index, title ->
                Tab(
                    selected = tabIndex.value == index,
                    onClick = {
                        tabIndex.value = index
                        onTabSelected(index)
                    },
                    text = {
                        Text(
                            text = title,
                            textAlign = TextAlign.Center,
                            fontSize = fontSize?.sp ?: 14.sp,
                            color = Color.Black
                        )
                    },
                    selectedContentColor = Color.Black,
                    unselectedContentColor = Color.Black
                )
            }
        }
    }
}

/**
 * tabIndex is nullable, but both the state and its value must be non-null by the first read, or
 * the !! throws. Clicks write into the caller's state.
 */
@Composable
fun CheckButtonDoubleForHome(
    width: Dp? = 126.dp,
    height: Dp? = 28.dp,
    cornerRadius: Dp? = 4.dp,
    fontSize: Int? = 12,
    backgroundColor: Color = Color.White,
    highlightColor: Color = Color(0xFFFFDB7F),
    tabs: List<String>? = listOf("档案", "显化"),
    tabIndex: MutableState<Int?>?,
    modifier: Modifier = Modifier,
    onTabSelected: (Int) -> Unit = {},
) {
    // Two tabs are assumed, as in the other variants.
    val itemWidthNum = 2
    // 档案显化的显示

    val selectedPosition = tabIndex?.value!!.toFloat()
    val indicatorOffset by animateDpAsState(
        targetValue = (selectedPosition * (width!! / itemWidthNum.toFloat()).value).dp,
        animationSpec = tween(300)
    )

    Box(
        modifier = modifier
            .padding(top = itemWidthNum.dp)
            .height(height!!)
            .background(backgroundColor, RoundedCornerShape(cornerRadius!!))
            .clip(RoundedCornerShape(cornerRadius))
    ) {
        // This is the full-size highlight, not the inset one from CheckButtonDouble3.
        Box(
            modifier = Modifier
                .padding(start = indicatorOffset)
                .height(28.dp)
                .width(width / itemWidthNum.toFloat())
                .background(highlightColor, RoundedCornerShape(cornerRadius))
                .clip(RoundedCornerShape(cornerRadius))
        )

        TabRow(
            selectedTabIndex = tabIndex.value!!,
            modifier = Modifier
                .height(height)
                .width(width)
                .clip(RoundedCornerShape(cornerRadius)),
            containerColor = Color.Transparent,
            contentColor = Color.White
        ) {
            tabs!!.forEachIndexed { index, title ->
                Tab(
                    selected = tabIndex.value == index,
                    onClick = {
                        tabIndex.value = index
                        onTabSelected(index)
                    },
                    text = {
                        Text(
                            text = title,
                            textAlign = TextAlign.Center,
                            fontSize = fontSize?.sp ?: 14.sp,
                            color = Color(0xFFffffff)
                        )
                    },
                    selectedContentColor = Color.Black,
                    unselectedContentColor = Color.Black
                )
            }
        }
    }
}

/**
 * The preview uses every default: two tabs at 126 × 28dp, starting on index 0.
 */
@Composable
fun CheckButtonDoublePreview() {
    CheckButtonDouble()
}
