package com.torvetra.ms.pages.habit

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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

import com.torvetra.ms.DialogConfig
import com.torvetra.ms.DialogManager
import com.torvetra.ms.R
import com.torvetra.ms.components.habit.HabitNotifyTimeEditPop
import com.torvetra.ms.components.utils.TitleBar
import com.torvetra.ms.components.utils.getScreenWidth
import com.torvetra.ms.infrastructure.habit.HabitIcon
import com.torvetra.ms.infrastructure.habit.HabitNotifyDelReq
import com.torvetra.ms.infrastructure.habit.HabitNotifyList
import com.torvetra.ms.infrastructure.habit.HabitNotifyModel

@Composable
fun HabitRemind(modifier: Modifier = Modifier) {
    // This is not remembered, so each recomposition builds a new model. The callbacks below use
    // the instance from the composition that created them.
    val habitNotifyModel = HabitNotifyModel()

    val reminds = remember {
        mutableStateOf(HabitNotifyList())
    }

    // Clears the list, then reloads it from the model.
    fun refreshData() {
        // Emptying the list first makes every row leave composition, so the un-keyed `remember` in
        // each row is dropped. Without this, a reload would keep showing the old object held at
        // that position.
        reminds.value = HabitNotifyList()
        habitNotifyModel.refreshData {
            // A null result becomes an empty list, so the screen shows the empty-state message
            // rather than stale rows.
            reminds.value = it ?: HabitNotifyList()
        }
    }

    // The `Unit` key makes the load run once each time this screen enters composition, not on
    // every recomposition.
    LaunchedEffect(key1 = Unit, block = {
        refreshData()
    })

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Color(
                    0xfff6f3ee
                )
            )
    ) {
        Column(

        ) {
            TitleBar(titleImg = R.drawable.titlebar_remind)

            // Scrolls below the title bar, so every reminder can be reached.
            Column(Modifier.verticalScroll(rememberScrollState())) {
                Row(
                    modifier = Modifier.padding(top = 25.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Equal weights on both sides centre the warning icon and text in the row.
                    Spacer(modifier = Modifier.weight(1f))
                    Image(
                        painter = painterResource(R.drawable.dangerous),
                        contentDescription = "",
                        modifier = Modifier
                            .width(11.dp)
                            .height(11.dp),
                        contentScale = ContentScale.Fit
                    )
                    Spacer(modifier = Modifier.width(3.dp))
                    Text(
                        text = "为了及时收到提醒，请在手机设置中将梦神的通知方式改为【立即推送】",
                        color = Color(0xffa4a4a4),
                        fontSize = 9.sp,
                        fontWeight = FontWeight.Medium
                    )
                    Spacer(modifier = Modifier.weight(1f))
                }
                Spacer(modifier = Modifier.height(21.dp))

                reminds.value.habit_notify_infos?.forEach {
                    // The width is the screen width minus 42, which leaves 21 on each side to
                    // match the start padding. For example, 375 gives a 333-wide card.
                    Box(
                        modifier = Modifier
                            .padding(start = 21.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .background(Color.White)
                            .width(getScreenWidth() - 42.dp)
                    ) {

                        Column(

                        ) {

                            Text(
                                text = it.categoryStr,
                                modifier = Modifier
                                    .padding(top = 16.dp)
                                    .padding(start = 21.dp)
                                ,
                                color = Color(
                                    0xffa4a4a4
                                ),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                            // This inner `it` shadows the category group's `it`. The fields below
                            // belong to a single reminder.
                            it.habit_notify_infos?.forEach {
                                // This `remember` has no key, so it keeps the first item composed
                                // at this position. It only picks up new data because
                                // `refreshData` clears the list before reloading.
                                var notifyInfo = remember {
                                    mutableStateOf(it)
                                }

                                Row(
                                    modifier = Modifier
                                        .clickable(
                                            interactionSource = remember {
                                                // A null indication means taps on a reminder open
                                                // the dialog with no ripple effect.
                                                MutableInteractionSource()
                                            },
                                            indication = null
                                        ) {
                                            // When fields are missing, the dialog opens on the
                                            // first category (stored 1, index 0) at 8:30.
                                            DialogManager.showDialog(DialogConfig(content = {
                                                val notifyCategoryIndex =
                                                    (notifyInfo.value.notify_category ?: 1) -1
                                                val hour = notifyInfo.value.notify_hour ?: 8
                                                val minutes = notifyInfo.value.notify_minute ?: 30
                                                HabitNotifyTimeEditPop(
                                                    notifyCategoryIndex,
                                                    hour,
                                                    minutes,
                                                    { index,hour,minutes ->
                                                        notifyInfo.value.notify_category = index + 1
                                                        // These assignments change the object held in
                                                        // `notifyInfo` in place without reassigning the
                                                        // state. The visible row updates only through the
                                                        // `refreshData` that runs after the save.
                                                        notifyInfo.value.notify_hour = hour
                                                        notifyInfo.value.notify_minute = minutes
                                                        habitNotifyModel.habitSave(notifyInfo.value){
                                                            // The save callback reloads the whole list, not just
                                                            // this row.
                                                            refreshData()
                                                        }
                                                    },
                                                    {
                                                        // Deletion is sent by `id` alone. A null `id` is
                                                        // passed through as it is.
                                                        val habitNotifyDelReq = HabitNotifyDelReq(
                                                            notifyInfo.value.id
                                                        )
                                                        habitNotifyModel.habitDel(habitNotifyDelReq){
                                                            // After a delete, the full reload removes the row
                                                            // and resets every remembered row state.
                                                            refreshData()
                                                        }
                                                    }
                                                )
                                            }))
                                        }
                                        .padding(start = 21.dp)
                                        .padding(end = 18.dp)
                                        .padding(top = 13.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Image(
                                        painter = painterResource(R.drawable.clock),
                                        contentDescription = "",
                                        modifier = Modifier
                                            .width(15.dp)
                                            .height(15.dp),
                                        contentScale = ContentScale.Fit
                                    )
                                    Text(
                                        text = notifyInfo.value.timeToString(),
                                        modifier = Modifier
                                            .padding(start = 10.dp),
                                        color = Color(
                                            0xff4e4e4e
                                        ),
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.SemiBold
                                    )
                                    Spacer(modifier = Modifier.weight(1f))
                                    Image(
                                        painter = painterResource(
                                            HabitIcon.getIconById(
                                                notifyInfo.value.habit_icon_index ?: 0
                                            )
                                        ),
                                        contentDescription = "",
                                        modifier = Modifier
                                            .width(15.dp)
                                            .height(15.dp),
                                        contentScale = ContentScale.Fit
                                    )
                                    Text(
                                        text = notifyInfo.value.habit_name ?: "",
                                        modifier = Modifier
                                            .padding(start = 7.dp),
                                        color = Color(
                                            0xff4e4e4e
                                        ),
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.SemiBold
                                    )
                                }
                            }
                            // This adds bottom space inside each card after its last reminder.
                            Spacer(modifier = Modifier.height(18.dp))
                        }

                    }
                    // This is the gap between one category card and the next.
                    Spacer(modifier = Modifier.height(10.dp))

                }
                // This is true only for a non-null empty list. A null list shows neither rows nor
                // this message.
                if(reminds.value.habit_notify_infos?.size == 0){
                    Row(
                        modifier = Modifier
                            .padding(top = 100.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        Spacer(modifier = Modifier.weight(1f))

                        Text(
                            text = "您还没有添加提醒哦～",
                            color = Color(
                                0xffa3a3a3
                            ),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium
                        )
                        Spacer(modifier = Modifier.weight(1f))
                    }
                    }
            }
        }
    }
}

@Composable
@Preview
fun HabitRemindPreview() {
    HabitRemind()
}
