package com.torvetra.ms.components.utils

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 多行输入框
 * 支持字符限制，内置状态管理
 */
@Composable
fun MultiLineInput(
    hint: String = "",
    text: MutableState<String>,
    textChange: (String) -> Unit,
    height: Dp = 100.dp,
    backgroundColor: Color = Color.White,
    cornerRadius: Dp = 8.dp,
    textAlign: TextAlign = TextAlign.Start,
    fontSize: Int = 14,
    hintSize: Int = 12,
    textColor: Color = Color(0xFF444444),
    fontWeight: FontWeight = FontWeight.Normal,
    horizontalPadding: Int = 10,
    verticalPadding: Int = 10,
    modifier: Modifier = Modifier,
    maxLength: Int = 0
) {
    // Read from the shared state, so a value set from outside through text also shows up in the
    // field.
    val currentText = text.value

    // An edit that would make the text longer than maxLength is dropped whole, so text keeps its
    // old value and textChange is not called. A paste that goes past the limit is rejected, not
    // cut down. With maxLength 0 or less there is no limit.
    val updatedOnTextChange = remember(text, maxLength, textChange) {
        { newText: String ->
            // 应用输入长度限制
            if (maxLength > 0 && newText.length > maxLength) {
                // 超出长度限制，不更新文本
            } else {
                // 内部更新状态
                text.value = newText
                // 调用外部回调
                textChange(newText)
            }
        }
    }

    BasicTextField(
        value = currentText,
        onValueChange = updatedOnTextChange,
        modifier = modifier
            .fillMaxWidth()
            .height(height)
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(cornerRadius)
            )
            .padding(horizontal = horizontalPadding.dp, vertical = verticalPadding.dp),
        enabled = true,
        readOnly = false,
        textStyle = TextStyle(
            color = textColor,
            fontSize = fontSize.sp,
            fontWeight = fontWeight,
            textAlign = textAlign
        ),
        singleLine = false,
        maxLines = Int.MAX_VALUE,
        minLines = 1,
        decorationBox = { innerTextField ->
            // 文本为空时显示提示
            Box {
                if (text.value.isEmpty()) {
                    BasicText(
                        text = hint,
                        style = TextStyle(color = Color.Gray, fontSize = hintSize.sp)
                    )
                }
                // Drawn after the hint so the text field sits on top of it in the Box; the hint
                // only shows while the text is empty, so the two never overlap with content.
                innerTextField()
            }
        }
    )
}

/**
 * 单行输入框
 * 支持字符限制，内置状态管理
 */
@Composable
fun Input(
    hint: String = "",
    text: MutableState<String>,
    textChange: (String) -> Unit,
    height: Dp = 46.dp,
    backgroundColor: Color = Color.White,
    cornerRadius: Dp = 8.dp,
    textAlign: TextAlign = TextAlign.Start,
    fontSize: Int = 14,
    hintSize: Int = 12,
    textColor: Color = Color(0xFF444444),
    fontWeight: FontWeight = FontWeight.Normal,
    horizontalPadding: Int = 10,
    verticalPadding: Int = 0,
    onDone: () -> Unit = { },
    maxLength: Int = 0
) {
    val keyboardController = LocalSoftwareKeyboardController.current

    val currentText = text.value

    // The Done action is what brings the onDone handler below into play.
    val keyboardOptions = KeyboardOptions(
        imeAction = ImeAction.Done
    )

    val keyboardActions = KeyboardActions(
        onDone = remember<KeyboardActionScope.() -> Unit>(onDone, keyboardController) {
            {
                onDone()
                // The controller can be null when no software keyboard is available, so hiding is
                // skipped then; onDone still runs first.
                keyboardController?.hide()
            }
        }
    )
    // This local modifier shadows nothing from the caller, because Input has no modifier
    // parameter; size and background are fixed here.
    val modifier = Modifier
        .fillMaxWidth()
        .height(height)
        .background(
            color = backgroundColor,
            shape = RoundedCornerShape(cornerRadius)
        )
        .padding(horizontal = horizontalPadding.dp, vertical = verticalPadding.dp)

    val textStyle = TextStyle(
        color = textColor,
        fontSize = fontSize.sp,
        fontWeight = fontWeight,
        textAlign = textAlign
    )

    // An edit that would make the text longer than maxLength is dropped whole, so text keeps its
    // old value and textChange is not called. With maxLength 5, typing a sixth character does
    // nothing. With 0 or less there is no limit.
    val updatedOnTextChange = remember(text, maxLength, textChange) {
        { newText: String ->
            // 应用输入长度限制
            if (maxLength > 0 && newText.length > maxLength) {
                // 超出长度限制，不更新文本
            } else {
                // 内部更新状态
                text.value = newText
                // 调用外部回调
                textChange(newText)
            }
        }
    }
    BasicTextField(
        value = currentText,
        onValueChange = updatedOnTextChange,
        modifier = modifier,
        enabled = true,
        readOnly = false,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        maxLines = 1,
        minLines = 1,
        decorationBox = { innerTextField ->
            // 文本为空时显示提示
            Box {
                if (text.value.isEmpty()) {
                    BasicText(
                        text = hint,
                        style = TextStyle(color = Color.Gray, fontSize = hintSize.sp)
                    )
                }
                innerTextField()
            }
        }
    )
}
