package com.torvetra.ms.components.habit

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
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
import com.torvetra.ms.components.utils.TitleBar
import com.torvetra.ms.components.utils.getScreenHeight
import com.torvetra.ms.entity.util.EventBus
import com.torvetra.ms.infrastructure.habit.HabitScene
import com.torvetra.ms.infrastructure.habit.HabitSceneListModel
import com.torvetra.ms.infrastructure.habit.HabitSceneSortReq

import org.burnoutcrew.reorderable.detectReorderAfterLongPress
import org.burnoutcrew.reorderable.reorderable
import org.burnoutcrew.reorderable.rememberReorderableLazyListState

//习惯情景的管理
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HabitSceneWindow() {
    // With skipPartiallyExpanded set, the sheet opens straight to full height and has no half-open
    // stop.
    val sheetState =
        rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val coroutineScope = rememberCoroutineScope()

    // The same state object is passed to each item and to the new-scene dialog, so changes made
    // there show up in this list.
    val sceneList = remember { mutableStateOf<List<HabitScene>>(mutableListOf()) }
    // This is not remembered, so every recomposition makes a new model. The drag callbacks, the
    // list items and the new-scene dialog may each hold a different instance.
    val habitSceneModel = HabitSceneListModel()
    // 拖动模块
    val state = rememberReorderableLazyListState(onMove = { from, to ->
        sceneList.value = sceneList.value.toMutableList().apply {
            // The item is taken out at from.index and put back at to.index on a fresh copy.
            // Assigning a new list, rather than changing the old one in place, is what makes the
            // state change and recomposes the LazyColumn.
            add(to.index, removeAt(from.index))
        }
    }, onDragEnd = { fromIndex, toIndex ->
        sceneList.value.forEachIndexed { index, habitScene ->
            println("Index: $index, Item: $habitScene")
            // sort_index is 1-based: after dragging the third scene to the top, the order becomes
            // 1, 2, 3 by the new list positions.
            habitScene.sort_index = index + 1
            // This request sits inside forEachIndexed, so it is sent once per scene, and every
            // request carries the whole list. With 4 scenes, 4 sort requests go out and
            // "event_habits_scene_change" can fire 4 times. Earlier requests may carry sort_index
            // values that have not all been renumbered yet.
            habitSceneModel.sort(HabitSceneSortReq(sceneList.value.toMutableList())) { it ->
                EventBus.sendEvent("event_habits_scene_change", "")
            }
        }
    })
    // Keyed on Unit, this runs once each time the window enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        // The list is cleared before loading, so the sheet shows empty until refreshData answers.
        sceneList.value = mutableListOf()
        habitSceneModel.refreshData {
            // refreshData's callback argument is force-unwrapped, so a null result throws here; a
            // null habit_scenes list falls back to an empty list instead.
            sceneList.value = it!!.habit_scenes ?: mutableListOf()
        }
    }
    // Both a dismiss gesture and the close icon go through DialogManager, so the sheet is closed
    // by its manager and not by sheetState.
    ModalBottomSheet(onDismissRequest = {
        DialogManager.dismissDialog()
    },
        Modifier.height(getScreenHeight() - 85.dp),
        sheetState = sheetState,
        shape = RoundedCornerShape(13.dp),
        containerColor = Color.White,
        dragHandle = null,
        contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
    ) {
        Box(
            modifier = Modifier.fillMaxSize().background(color = Color(0xFFF6F3EE))
        ) {
            Column {
                TitleBar(
                    titleIconId = R.drawable.titlebar_scene,
                    closeIconId = R.drawable.cha,
                    closeIconWidth = 12.dp,
                    onCloseClick = { DialogManager.dismissDialog() },
                    height = 55.dp
                )
                Column(
                    Modifier
                        .padding(horizontal = 20.dp)
                        .padding(top = 20.dp)
                        .fillMaxWidth()
                ) {
                    Text(
                        text = "我的情景", modifier = Modifier.padding(start = 16.dp), color = Color(
                            0xffA7A5A2
                        ), fontSize = 10.sp, fontWeight = FontWeight.SemiBold
                    )
                    Spacer(Modifier.height(6.dp))
                    Box(
                        modifier = Modifier
                            .clip(shape = RoundedCornerShape(12.dp))
                            .background(Color.White),
                    ) {
                        LazyColumn(
                            Modifier
                                .padding(6.dp)
                                .reorderable(state)
                                .detectReorderAfterLongPress(state),
                            state = state.listState,
                        ) {
                            // Scenes are keyed by id, which is force-unwrapped, so a scene with a
                            // null id throws. Duplicate ids also break LazyColumn keys, and the
                            // reorder state depends on these keys to follow an item while it is
                            // dragged.
                            items(sceneList.value, { it.id!! }) { item ->
                                SceneItemContentRef(listOf(item), state, sceneList, habitSceneModel)(this, 0)
                            }
                        }
                    }
                    Text(
                        text = "左划可删除，拖拽可排序",
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .padding(top = 6.dp),
                        color = Color(0xffA7A5A2),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.W400
                    )
                    Box(
                        modifier = Modifier
                            .padding(top = 20.dp)
                            .height(46.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .background(Color.White)
                            .clickable {
                                // The dialog gets the live list and model, so a scene it creates
                                // can appear here without reloading.
                                DialogManager.showDialog(
                                    DialogConfig(content = {
                                        AddScenePopContentRef(
                                            sceneList,
                                            habitSceneModel
                                        )()
                                    }),)
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                painter = painterResource(R.drawable.add_yellow),
                                contentDescription = "",
                                modifier = Modifier
                                    .padding(start = 18.dp)
                                    .width(14.dp)
                                    .height(14.dp),
                                contentScale = ContentScale.Fit
                            )
                            Text(
                                text = "新建情景", modifier = Modifier.padding(start = 6.dp), color = Color(
                                    0xff444444
                                ), fontSize = 12.sp, fontWeight = FontWeight.Medium
                            )
                            Spacer(modifier = Modifier.weight(1f, false))
                        }

                    }
                }
            }
        }
    }
}

/**
 * Clears the scene list and loads it again, as the window does when it opens.
 */
fun initHabitSceneWindowData(sceneList: MutableState<List<HabitScene>>, habitSceneModel: HabitSceneListModel) {
    sceneList.value = ArrayList()
    habitSceneModel.refreshData {
        sceneList.value = it.habit_scenes ?: ArrayList()
    }
}

@Preview("",showBackground = true, widthDp = 400, heightDp = 600)
@Composable
fun HabitSceneWindowPreview() {
    HabitSceneWindow()
}
