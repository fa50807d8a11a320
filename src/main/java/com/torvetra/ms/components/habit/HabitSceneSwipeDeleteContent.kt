package com.torvetra.ms.components.habit

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.elvaza.compose.swipebox.widget.SwipeIcon
import com.torvetra.ms.entity.util.EventBus
import com.torvetra.ms.entity.util.ToastUtil
import com.torvetra.ms.infrastructure.habit.HabitScene
import com.torvetra.ms.infrastructure.habit.HabitSceneDelReq
import com.torvetra.ms.infrastructure.habit.HabitSceneListModel

/**
 * Swipe action for one scene row: deletes the scene through the model and drops it from the list.
 */
internal class HabitSceneSwipeDeleteContent(
    private val item: HabitScene,
    private val habitSceneModel: HabitSceneListModel,
    private val sceneList: MutableState<List<HabitScene>>
) : @Composable (RowScope, androidx.compose.material.SwipeableState<Int>, Float) -> Unit {

    @Composable
    override fun invoke(
        swipeBox: RowScope,
        swipeableState: androidx.compose.material.SwipeableState<Int>,
        endSwipeProgress: Float
    ) {
        swipeBox.SwipeIcon(
            Icons.Outlined.Delete,
            "删除",
            Color(0xFFBCBCBC),
            Color.Transparent,
            20.dp,
            1f,
        ) {
            // The scene named "全天" is never deleted: a toast is shown and no request is sent.
            if(item.name == "全天"){
                ToastUtil.Toast("不可删除默认情景哦~")
                return@SwipeIcon
            }
            // A null id is sent as 0. The list changes only when the response is non-null and its
            // code is 200; any other result leaves the rows as they are.
            habitSceneModel.del(HabitSceneDelReq(item.id?:0),{
                it?.let {
                    if (it.code == 200){
                        // Every entry with the same id is removed, then a new list is assigned to
                        // value so readers of the state see the change.
                        sceneList.value = sceneList.value.toMutableList().apply {
                            this.removeAll { it.id == item.id  }
                        }
                        initHabitSceneWindowData(sceneList,habitSceneModel)
                        EventBus.sendEvent("event_habits_scene_change", "")
                    }
                }
            })
        }
    }
}
