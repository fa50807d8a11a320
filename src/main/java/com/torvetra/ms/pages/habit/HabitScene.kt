package com.torvetra.ms.pages.habit

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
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
import com.elvaza.compose.swipebox.SwipeBox
import com.elvaza.compose.swipebox.SwipeDirection
import com.elvaza.compose.swipebox.widget.SwipeIcon
import com.torvetra.ms.DialogConfig
import com.torvetra.ms.DialogManager
import com.torvetra.ms.R
import com.torvetra.ms.components.habit.HabitSceneAddPop
import com.torvetra.ms.components.utils.TitleBar
import com.torvetra.ms.entity.util.EventBus
import com.torvetra.ms.entity.util.ToastUtil
import com.torvetra.ms.infrastructure.habit.HabitScene
import com.torvetra.ms.infrastructure.habit.HabitSceneDelReq
import com.torvetra.ms.infrastructure.habit.HabitSceneListModel
import com.torvetra.ms.infrastructure.habit.HabitSceneSortReq
import org.burnoutcrew.reorderable.ReorderableItem
import org.burnoutcrew.reorderable.detectReorderAfterLongPress
import org.burnoutcrew.reorderable.reorderable
import org.burnoutcrew.reorderable.rememberReorderableLazyListState

//情景配置
@Composable
fun HabitScene() {
    val habitSceneModel = HabitSceneListModel()
    val sceneList  = remember { mutableStateOf<List<HabitScene>>(ArrayList())}
    // The list is replaced rather than mutated on every change, because Compose only recomposes
    // when the state receives a new value. Every writer here, including move, delete and reload,
    // assigns a fresh list for that reason.
    val state = rememberReorderableLazyListState(onMove = { from, to ->
        // 创建一个新的列表并更新
        val list = sceneList.value.toMutableList()
        // 获取移动后的位置
        val newIndex = to.index
        // 移除元素
        val movedItem = list.removeAt(from.index)
        // 插入到新位置
        list.add(newIndex, movedItem)
        // 更新状态
        sceneList.value  = list
    }, onDragEnd = { fromIndex, toIndex ->
        reSort(sceneList,habitSceneModel)
    })


    // Keying on Unit loads the scenes once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit){
        initData(sceneList,habitSceneModel)
    }
    Box(
        modifier = Modifier.fillMaxSize().background(
            /** 颜色  */
            color = Color(0xffF6F3EE),
        ),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Only the title image is passed here, and the other bar options are left null.
            TitleBar(null,null,null,R.drawable.titlebar_scene)
            Column(
                modifier = Modifier.padding(horizontal=20.dp).padding(top =20.dp).fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    "我的情景",
                    modifier = Modifier.padding(start=16.dp),
                    color = Color(0xFFA7A5A2),
                    fontSize =10.sp,
                    fontWeight = FontWeight.SemiBold)
                Spacer(Modifier.height(6.dp))
                Box(
                    modifier = Modifier.clip(RoundedCornerShape(12.dp)).background(Color.White),
                    contentAlignment = Alignment.TopStart,
                ) {
                    LazyColumn(
                        modifier = Modifier.padding(6.dp).reorderable(state).detectReorderAfterLongPress(state),
                        state = state.listState,
                    ) {
                        // Each row is keyed by the scene id, so a scene with a null id fails here.
                        // Stable keys let the reorder library follow the dragged row while indices
                        // shift under it.
                        items(sceneList.value,key={item->item.id!!}) { item ->
                            ReorderableItem(state, key = item.id) { isDragging ->
                                Column {
                                    // Only an end-to-start swipe is allowed, and it reveals a 60dp
                                    // area holding the delete icon.
                                    SwipeBox(
                                        modifier = Modifier.fillMaxWidth(), swipeDirection = SwipeDirection.EndToStart, endContentWidth = 60.dp,
                                        endContent = {
                                        swipeableState, endSwipeProgress ->
                                        SwipeIcon(
                                            Icons.Outlined.Delete,
                                            "删除",
                                            Color(0xFFBCBCBC),
                                            Color.Transparent,
                                            20.dp,
                                            1.0f) {
                                            // The default scene is recognised only by its display
                                            // name. Such a row gets a toast and no delete request
                                            // is sent.
                                            if(item.name=="全天"){
                                                ToastUtil.Toast("不可删除默认情景哦~")
                                            }else{
                                                // A null id is sent as 0. The row leaves the local
                                                // list only when the server answers with code 200.
                                                // Any other answer, or a null one, leaves the list
                                                // as it was.
                                                habitSceneModel.del(HabitSceneDelReq(item.id?:0)){
                                                    if(it?.code==200){
                                                        // The row is removed from a copy at once so it
                                                        // disappears before the reload finishes. initData
                                                        // then clears the list and refills it from the
                                                        // server.
                                                        val list = sceneList.value.toMutableList()
                                                        list.removeAll { li->li.id == item.id }
                                                        sceneList.value = list
                                                        initData(sceneList,habitSceneModel)
                                                        // Other screens that hold scene data listen for this
                                                        // event. An empty payload is sent because only the
                                                        // signal matters.
                                                        EventBus.sendEvent("event_habits_scene_change","")
                                                    }
                                                }
                                            }
                                        }
                                    }, content = {
                                        _, _, _ ->
                                        Row(
                                            modifier = Modifier.padding(vertical=11.dp),
                                            verticalAlignment = Alignment.CenterVertically,
                                            horizontalArrangement = Arrangement.Start,
                                        ) {
                                            Spacer(Modifier.width(16.dp))
                                            Image(
                                                painter = painterResource(id = R.drawable.star),
                                                contentDescription = "",
                                                modifier =Modifier.width(14.dp).height(14.dp) ,
                                                contentScale = ContentScale.Fit
                                            )
                                            Spacer(Modifier.width(6.dp))
                                            Text(
                                                text = item.name,
                                                color = Color(0xFF444444),
                                                fontSize =12.sp,
                                                fontWeight = FontWeight.Normal)
                                            // The same name check as the delete guard marks the
                                            // default scene as a system one.
                                            if(item.name=="全天"){
                                                Text(
                                                    text = " (系统)",
                                                    color = Color(0xFFA7A5A2),
                                                    fontSize =12.sp,
                                                    fontWeight = FontWeight.Normal)
                                            }
                                            Spacer(Modifier.weight(1f))
                                            // Shows how many habits belong to this scene.
                                            Text(
                                                text = item.habit_count.toString(),
                                                color = Color(0xFF444444),
                                                fontSize =10.sp,
                                                fontWeight = FontWeight.Normal)
                                            Spacer(Modifier.width(18.dp))
                                        }
                                    })
                                    // The divider is drawn under every row except the one whose id
                                    // matches the last element. This runs only inside items(), so
                                    // the list is never empty at this point.
                                    if(item.id!=sceneList.value.last().id) {
                                        Box(
                                            modifier = Modifier.clip(RoundedCornerShape(1.dp)).height(1.dp).width(302.dp).background(Color(0xffEDEDED)),
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                // This hint matches the two gestures above, swipe left to delete and drag to sort.
                Text(
                    "左划可删除，拖拽可排序",
                    modifier = Modifier.padding(start = 16.dp).padding(top=6.dp),
                    color = Color(0xFFA7A5A2),
                    fontSize =10.sp,
                    fontWeight = FontWeight.Normal)
                Box(
                    modifier = Modifier.padding(top = 20.dp).height(46.dp).clip(RoundedCornerShape(12.dp)).background(Color.White).clickable {
                        // After a scene is added in the popup, the whole list is fetched again
                        // rather than the new item being appended locally.
                        DialogManager.showDialog(DialogConfig(content ={
                            HabitSceneAddPop(){
                                initData(sceneList,habitSceneModel)
                            }
                        }))
                    },
                    contentAlignment = Alignment.Center,
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.add_yellow),
                            contentDescription = "",
                            modifier =Modifier.padding(start= 18.dp).width(14.dp).height(14.dp) ,
                            contentScale = ContentScale.Fit
                        )
                        Text(
                            text = "新建情景",
                            modifier = Modifier.padding(start = 6.dp),
                            color = Color(0xFF444444),
                            fontSize =12.sp,
                            fontWeight = FontWeight.Medium)
                        Spacer(Modifier.weight(1f))
                    }
                }
            }
        }
    }
}

/**
 * Positions are written back as one-based values. For example, the item at index 0 gets sort_index
 * 1 and index 2 gets 3. This runs only when a drag ends, after onMove has already put the list in
 * its new order.
 */
private fun reSort(sceneList: MutableState<List<HabitScene>>, habitSceneModel: HabitSceneListModel) {
    sceneList.value.forEachIndexed { index, item ->
        println("Index: $index, Item: $item")
        item.sort_index = index+1
        // The request carries the whole current list, and listeners are told scenes changed only
        // when the sort callback fires.
        habitSceneModel.sort(HabitSceneSortReq(sceneList.value.toMutableList())){
            EventBus.sendEvent("event_habits_scene_change","")
        }
    }

}

/**
 * The list is cleared before reloading, so the screen shows no rows until refreshData answers. The
 * reply must be non-null, and a missing habit_scenes field becomes an empty list.
 */
private fun initData(sceneList: MutableState<List<HabitScene>>, habitSceneModel: HabitSceneListModel) {
        sceneList.value = ArrayList()
        habitSceneModel.refreshData {
            sceneList.value = it!!.habit_scenes?: ArrayList()
        }
}


@Preview(showBackground = true)
@Composable
fun HabitScenePreview(){
    // The preview builds the real screen, so its data load also runs in preview.
    HabitScene()
}
