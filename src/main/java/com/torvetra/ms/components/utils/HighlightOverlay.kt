package com.torvetra.ms.components.utils

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.torvetra.ms.DialogConfig
import com.torvetra.ms.DialogManager

/**
 * 镂空高亮遮罩层
 *
 * @param centerX 镂空区域中心点的 X 坐标（Dp，相对于画布左边缘）
 * @param centerY 镂空区域中心点的 Y 坐标（Dp，相对于画布顶部边缘）
 * @param width   镂空区域宽度（Dp）
 * @param height  镂空区域高度（Dp）
 * @param cornerRadius 镂空区域圆角（Dp）
 * @param color   遮罩颜色（默认黑色半透明）
 * @param modifier 画布修饰符（会铺满父布局）
 */
@Composable
fun HighlightOverlay(
    centerX: Dp,
    centerY: Dp,
    width: Dp,
    height: Dp,
    cornerRadius: Dp,
    color: Color = Color.Black.copy(alpha = 0.6f),
    modifier: Modifier = Modifier
) {
    Canvas(
        modifier = modifier
            .fillMaxSize()
    ) {
        // Dp values become pixels using this canvas's density, so the hole lands at the same Dp
        // position on any screen.
        val cx = centerX.toPx()
        val cy = centerY.toPx()
        val w  = width.toPx()
        val h  = height.toPx()
        val r  = cornerRadius.toPx()

        // 构建整个画布矩形路径
        val fullArea = Path().apply {
            // The full path uses the canvas's own size, so the mask covers whatever area the
            // modifier gives it.
            addRect(Rect(0f, 0f, size.width, size.height))
        }
        // 构建圆角矩形路径，左上角坐标 = 中心点坐标 - 宽高的一半
        val holePath = Path().apply {
            // The hole is centred on (cx, cy). For example, centre (100, 200) with size 50x60
            // spans left 75, top 170, right 125, bottom 230, in Dp before conversion.
            addRoundRect(
                RoundRect(
                    left   = cx - w / 2,
                    top    = cy - h / 2,
                    right  = cx + w / 2,
                    bottom = cy + h / 2,
                    cornerRadius = CornerRadius(r, r)
                )
            )
        }
        // 从整个画布中减去圆角矩形区域
        val clipPath = Path().apply {
            // The difference leaves the canvas minus the hole. A hole fully outside the canvas
            // leaves the whole area masked, and a zero-sized hole masks everything.
            op(path1 = fullArea, path2 = holePath, operation = PathOperation.Difference)
        }

        // Save and restore keep the clip limited to this one fill, so later drawing on the same
        // canvas is not clipped.
        drawIntoCanvas { canvas ->
            // 保存画布状态
            canvas.save()
            // 应用剪裁路径（只保留镂空区域外的部分）
            canvas.clipPath(clipPath, ClipOp.Intersect)
            // 在剪裁后的区域填充遮罩颜色
            drawRect(color = color)
            // 恢复画布状态
            canvas.restore()
        }
    }
}

/**
 * 使用示例：点击红色文本后弹出带镂空遮罩的对话框。
 */
@Composable
fun HighlightOverlayExample() {
    // This state collects the text's measured centre through onCenterPositionCalculated.
    val centerPositionState = rememberCenterPositionState()
    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color.Green)) {
        Text(text = "sssss",
            modifier = Modifier
            .padding(start = 100.dp)
            .padding(top = 200.dp)
            .width(50.dp)
            .height(60.dp)
            .background(color = Color.Red)
            .onCenterPositionCalculated(centerPositionState = centerPositionState)
            .clickable {
                // The overlay is drawn inside the dialog content, so its coordinates are relative
                // to the dialog's Box, not to this screen.
                DialogManager.showDialog(
                    DialogConfig(
                        content = {
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(Color.Green)
                            ){
                                // These fixed values are the text's centre from its padding and
                                // size (100 + 50 / 2, 200 + 60 / 2), not its measured centre.
                                HighlightOverlay(
                                    centerX = 125.dp,   // 距离左边 125 Dp
                                    centerY = 230.dp,   // 距离顶部 230 Dp
                                    width = 50.dp,       // 镂空宽度 50 Dp
                                    height = 60.dp,     // 镂空高度 60 Dp
                                    cornerRadius = 16.dp,
                                )
                            }
                        }
                    )
                )
            }
        )

    }
}

/**
 * 预览函数：同时挂载对话框监听与使用示例。
 */
@Preview(showBackground = true, widthDp = 400, heightDp = 400)
@Composable
fun HighlightOverlayExamplePreview() {
    // DialogMonitor comes first so dialogs that the example shows can be displayed in the preview.
    DialogMonitor()
    HighlightOverlayExample()
}
