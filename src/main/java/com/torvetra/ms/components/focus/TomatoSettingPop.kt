package com.torvetra.ms.components.focus

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.torvetra.ms.DialogManager
import com.torvetra.ms.components.utils.picker.WheelPicker

/**
 * Dialog for picking one value from list on a wheel. The confirm button passes the chosen value to
 * okCall, and every dismissal goes through DialogManager.dismissDialog().
 */
@Composable
fun TomatoSettingPop(
    color: Color = Color.Green,
    title: String = "选择",
    list: List<Int> = (1..180).toList(),
    initialIndex: Int = 29,
    unit: String = "个",
    okCall: (Int) -> Unit = {}

) {
    // Holds the selected index, not the value. It is remembered once, so a later change to
    // initialIndex does not move the selection while this dialog stays in composition.
    val state = remember {
        mutableStateOf(initialIndex)
    }
    // Tapping outside the dialog or pressing back closes it through DialogManager without calling
    // okCall.
    Dialog(onDismissRequest = {
        DialogManager.dismissDialog()
    }) {
        // The fixed 307.dp height and the offsets below are tuned together. The 113.dp top padding
        // of the highlight bar lines up with the middle row of the five-row, 140.dp wheel, which
        // sits below a 15.dp spacer, the title and a 27.dp spacer. Changing any of these heights
        // moves the selected row away from the bar.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(12.dp))
                .height(307.dp)
                .background(Color(0xFFFFFFFF))
        ) {
            // Highlight bar behind the selected wheel row
            Box(
                modifier = Modifier
                    .padding(top = 113.dp)
                    .padding(start = 10.dp)
                    .clip(RoundedCornerShape(6.dp))
                    .width(300.dp)
                    .height(30.dp)
                    .background(Color(0xFFECECEC))
            )
            Column(
                modifier = Modifier
                    .background(Color.Transparent)
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(15.dp))
                Text(
                    text = title,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(500),
                    color = Color(0xFF4E4E4E)
                )
                Spacer(modifier = Modifier.height(27.dp))
                Row(
                    modifier = Modifier
                        .padding(start = 15.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The wheel reports each index change back into state, and state feeds
                    // selectIndex, so the picker's position and the confirmed value always come
                    // from the same index.
                    WheelPicker(
                        data = list,
                        selectIndex = state.value,
                        visibleCount = 5,
                        modifier = Modifier
                            .height(140.dp)
                            .width(75.dp)
                            .background(Color.Transparent),
                        onSelect = { index, data ->
                            state.value = index
                        },
                        content = {
                            if (it == list[state.value]) {
                                androidx.compose.material3.Text(
                                    text = it.toString(),
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight(500),
                                    color = Color(0xFF4E4E4E)
                                )
                            } else {
                                androidx.compose.material3.Text(
                                    text = it.toString(),
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight(500),
                                    color = Color(0xFFCCCCCC)
                                )
                            }
                        }
                    )
                    Text(
                        text = unit,
                        fontSize = 12.sp,
                        fontWeight = FontWeight(400),
                        color = Color(0xFF717171)
                    )
                }

                Row(
                    modifier = Modifier
                        .padding(top = 41.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The weighted spacers on both sides centre the two 140.dp buttons and the
                    // 21.dp gap between them.
                    Spacer(modifier = Modifier.weight(1f))
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(10))
                            .background(Color(0xFFE6E6E6))
                            .width(140.dp)
                            .height(40.dp)
                            .clickable{
                                // Cancel only dismisses the dialog, and the selection is dropped.
                                DialogManager.dismissDialog()
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        androidx.compose.material3.Text(
                            modifier = Modifier,
                            text = "取消",
                            fontSize = 14.sp,
                            fontWeight = FontWeight(500),
                            color = Color(0xFF989898)
                        )
                    }
                    Spacer(modifier = Modifier.width(21.dp))
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(10))
                            .background(color)
                            .width(140.dp)
                            .height(40.dp)
                            .clickable{
                                // The value is read from list at the current index, not passed as
                                // an index. With the defaults, index 29 gives 30. An empty list or
                                // an initialIndex outside list's range throws here, and in the
                                // item highlight above.
                                okCall(list[state.value])
                                // The callback runs before the dialog is dismissed, so okCall
                                // still sees the dialog open when it fires.
                                DialogManager.dismissDialog()
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        androidx.compose.material3.Text(
                            modifier = Modifier,
                            text = "确定",
                            fontSize = 14.sp,
                            fontWeight = FontWeight(500),
                            color = Color(0xFFFFFFFF)
                        )

                    }
                    Spacer(modifier = Modifier.weight(1f))
                }
            }


        }
    }
}

/**
 * Renders the dialog with all default arguments: values 1 to 180, starting at 30.
 */
@Composable
fun TomatoSettingPopPreview() {
    TomatoSettingPop()
}
