package com.torvetra.ms.components.habit

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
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
import androidx.compose.ui.window.DialogProperties
import com.torvetra.ms.DialogManager
import com.torvetra.ms.components.utils.Input
import com.torvetra.ms.components.utils.getScreenWidth
import com.torvetra.ms.entity.util.EventBus
import com.torvetra.ms.entity.util.ToastUtil
import com.torvetra.ms.infrastructure.habit.HabitSceneCreateReq
import com.torvetra.ms.infrastructure.habit.HabitSceneListModel

/**
 * 新建情景：输入名称后创建。Cancel, back press and a tap outside only dismiss; the create button
 * dismisses too and, once the server answers 200, tells the scene listeners and calls onAdded.
 */
@Composable
fun HabitSceneAddPop(onAdded: () -> Unit) {
    // Input writes typed text straight into this state, which is why textChange is left empty.
    val sceneName = remember { mutableStateOf("") }
    // Remembered, so the same model instance survives recomposition while the dialog is open.
    val habitSceneModel = remember { HabitSceneListModel() }
    Dialog(
        onDismissRequest = { DialogManager.dismissDialog() },
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
        )
    ) {
        // Leaves 22dp on each side; on a 360dp-wide screen the card is 316dp wide.
        Box(
            Modifier
                .clip(RoundedCornerShape(12.dp))
                .background(Color.White)
                .width(getScreenWidth() - 44.dp)
                .height(190.dp),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier.padding(horizontal = 20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    "新建情景",
                    fontSize = 12.sp,
                    color = Color(0xFF4E4E4E),
                    fontWeight = FontWeight.Medium
                )
                Box(modifier = Modifier.padding(top = 20.dp)) {
                    Input(
                        hint = "请输入情景名称",
                        text = sceneName,
                        textChange = {},
                        height = 40.dp,
                        backgroundColor = Color(0xFFF7F7F7),
                        verticalPadding = 11
                    )
                }
                Row(
                    modifier = Modifier.padding(top = 24.dp).fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(
                        modifier = Modifier
                            .clickable { DialogManager.dismissDialog() }
                            .width(120.dp)
                            .height(40.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .background(Color(0xFFE6E6E6)),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            "取消",
                            color = Color(0xFF989898),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                    Box(
                        modifier = Modifier
                            .clickable {
                                // Trimmed, so a name of only spaces counts as empty and the dialog
                                // stays open with a toast.
                                val name = sceneName.value.trim()
                                if (name == "") {
                                    ToastUtil.Toast("请输入情景名称")
                                    return@clickable
                                }
                                // The dialog closes before the request goes out, so the callback
                                // runs after it is gone and a failure can only show a toast.
                                DialogManager.dismissDialog()
                                habitSceneModel.create(HabitSceneCreateReq(name)) {
                                    // A null response fails this check and falls through to the
                                    // toast. A null msg shows "网络错误".
                                    if (it?.code == 200) {
                                        // Listeners get the scene change before onAdded runs.
                                        EventBus.sendEvent("event_habits_scene_change", "")
                                        onAdded()
                                    } else {
                                        ToastUtil.Toast(it?.msg ?: "网络错误")
                                    }
                                }
                            }
                            .width(120.dp)
                            .height(40.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .background(Color(0xFFFFD364)),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            "创建",
                            color = Color(0xFF4E4E4E),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }
            }
        }
    }
}
