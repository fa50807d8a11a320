package com.torvetra.ms.components.utils

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 通用3个tab切换按钮
 */
@Composable
fun CheckButtonThree (
    // 组件宽度
    width: Dp? = 300.dp,
    // 组件高度
    height: Dp? = 25.dp,
    // 圆角半径
    cornerRadius: Dp? = 8.dp,
    // 背景外部颜色
    backgroundColor : Color  = Color(0xFFF3F3F3),
    // 切换选中颜色
    indicatorColor: Color = Color.White,
    // 显示内容
    tabs: List<String>? = listOf("固定", "按周", "按月"),
    // 默认选中序号哪个
    tabIndex :Int? = 0,
    modifier: Modifier = Modifier,
    // tab点击事件
    onTabSelected: (Int) -> Unit = {}
){
    // 每个 tab 固定占宽度的三分之一
    val offset by animateDpAsState(
        targetValue = (tabIndex!! * (width!!.value / 3)).dp,
        animationSpec = tween(durationMillis = 300)
    )
    // Passing null for width, height, cornerRadius, tabIndex or tabs throws on the !! unwraps.
    Box(
        modifier = modifier
            .padding(top = 2.dp)
            .height(height!!)
            .width(width)
            .background(backgroundColor, shape = RoundedCornerShape(cornerRadius!!))
            .clip(RoundedCornerShape(cornerRadius)),
    ) {
        // The indicator sits at offset + 2dp and is width/3 - 4dp wide, leaving 2dp on each side
        // inside its slot. With the default 300dp width and tabIndex 2, offset is 200dp, so the
        // indicator runs from 202dp to 298dp. Its 21dp height fits the default 25dp height with
        // 2dp above and below, but it does not follow the height parameter.
        Box(
            modifier = Modifier
                .padding(start = offset + 2.dp)
                .padding(top = 2.dp)
                .height(21.dp)
                .width((width / 3) - 4.dp) // Indicator 的宽度
                .background(indicatorColor, shape = RoundedCornerShape(cornerRadius))
                .clip(RoundedCornerShape(cornerRadius)),
        )
        // The TabRow is declared after the indicator, so it draws on top of it. Its transparent
        // container lets the animated box show through. The geometry assumes exactly three tabs.
        TabRow(
            selectedTabIndex = tabIndex,
            modifier = Modifier
                .height(height)
                .width(width)
                .clip(RoundedCornerShape(cornerRadius)), // 应用圆角

            containerColor = Color.Transparent, // 使背景透明
            contentColor = Color.White// 选中时的文字颜色
        ) {
            // 创建每一个 Tab
            tabs!!.forEachIndexed { index, title ->
                // 判断是否选中
                val selected = tabIndex == index
                // Clicking only reports the index. The indicator moves only when the caller passes
                // the new tabIndex back in.
                Tab(
                    selected = selected,
                    onClick = { onTabSelected(index) },
                    text = {
                        Text(
                            text = title,
                            color = Color(0xFF4E4E4E),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium
                        )
                    },
                    // 选中内容颜色
                    selectedContentColor = Color(0xFFFFDB7F)
                )
            }
        }
    }
}

@Preview(name = "ThreeTabChecker", showBackground = true)
@Composable
fun ButtonThreePreview() {
    CheckButtonThree()
}
