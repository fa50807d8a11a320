package com.torvetra.ms.components.habit

import androidx.compose.foundation.Image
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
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
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.torvetra.ms.DialogManager
import com.torvetra.ms.R
import com.torvetra.ms.components.utils.getScreenWidth
import com.torvetra.ms.components.utils.picker.WheelPicker

/**
 * This edit dialog is for an existing reminder time. Save reports the chosen week, hour and minute
 * through add, and delete calls del. Both buttons, a back press and a tap outside all close the
 * dialog through DialogManager.
 */
@Composable
fun HabitNotifyTimeEditPop(
    week:Int = 0,
    hour:Int = 8,
    minute:Int = 30,
    add: (week:Int,hour:Int,minute:Int) -> Unit,
    del:()->Unit
){
    // The starting values are read only on first composition. If week, hour or minute change while
    // the dialog stays shown, the pickers keep the values the user has already scrolled to.
    val curWeek = remember{ mutableStateOf(week)}
    val curHour = remember{ mutableStateOf(hour)}
    val curMinute = remember{ mutableStateOf(minute)}
    // Closing by back press or by tapping outside goes through DialogManager as well, so nothing
    // is saved on those paths.
    Dialog(
        onDismissRequest = {DialogManager.dismissDialog() },
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
        )
    ) {
        Box(
            Modifier
                .clip(RoundedCornerShape(12.dp))
                .background(Color.White)
                .width(getScreenWidth() - 44.dp)
                .height(271.dp),
            contentAlignment = Alignment.Center
        ){
            Column {
                Row(
                    modifier = Modifier.padding(bottom = 24.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Spacer(modifier = Modifier.weight(1f))
                    Image(
                        modifier = Modifier.width(13.dp),
                        painter = painterResource(id = R.drawable.bell),
                        contentDescription = "",
                        contentScale = ContentScale.Fit
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                    Text(
                        "提醒时间",
                        fontSize = 12.sp,
                        color = Color(0xFF4E4E4E),
                        fontWeight = FontWeight.Medium
                    )
                    Spacer(modifier = Modifier.weight(1f))
                }
                Box(
                    contentAlignment = Alignment.Center
                ){
                    // This is the grey band behind all three pickers. It is drawn first in the Box
                    // so that the picker row paints over it, marking the centre selection line.
                    Box(
                        modifier = Modifier
                            .clip( shape = RoundedCornerShape(6.dp))
                            .background(Color(0xFFF5F5F5))
                            .height(27.dp)
                            .width(320.dp)
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.SpaceEvenly
                    ){
                        WeekPicker(
                            indexChange = {curWeek.value  = it},
                           index = curWeek.value
                        )
                        HourPicker(indexChange = {curHour.value = it},
                            index = curHour.value
                        )
                        MinutePicker(indexChange = {curMinute.value = it},
                            index = curMinute.value
                        )
                    }
                }
                Row(
                    modifier = Modifier.padding(top = 2.dp).fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                 Box(
                      modifier = Modifier
                          .clickable {
                                // The deletion callback runs before the dialog is dismissed, so
                                // the caller acts while the dialog is still in DialogManager's
                                // hands.
                                del()
                              DialogManager.dismissDialog()
                          }
                          .padding(top = 24.dp)
                          .width(139.dp)
                          .height(40.dp)
                          .clip(
                              shape = RoundedCornerShape(10.dp)
                          )
                          .background(Color(0xFFFEB1B1)),
                     contentAlignment = Alignment.Center
                 ){
                     Text(
                         "删除",
                         color = Color.White,
                         fontSize = 14.sp,
                         fontWeight = FontWeight.Medium

                     )
                 }
                    Box(modifier = Modifier
                        .clickable {
                            // The values sent are the latest picker indices. For week this is a
                            // list position from 0 to 8, not a day number.
                            add(
                                curWeek.value,
                                curHour.value,
                                curMinute.value
                            )
                            DialogManager.dismissDialog()
                        }
                        .padding(top = 24.dp)
                        .width(139.dp)
                        .height(40.dp)
                        .clip(
                            shape = RoundedCornerShape(10.dp)
                        )
                        .background(Color(0xFFFFD364)),
                        contentAlignment = Alignment.Center
                    ){
                        Text(
                            "保存",
                            color =  Color(0xFF4E4E4E),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium

                        )

                    }
                }
            }
        }
    }

}




/**
 * This dialog adds a new reminder time. Only the add button reports a value. Cancel, back press
 * and a tap outside just dismiss without calling add.
 */
@Composable
fun HabitNotifyTimePop(
    week:Int = 0,
    hour:Int = 8,
    minute:Int = 30,
    add: (week:Int,hour:Int,minute:Int) -> Unit
){
    val curWeek = remember{ mutableStateOf(week)}
    val curHour = remember{ mutableStateOf(hour)}
    val curMinute = remember{ mutableStateOf(minute)}
    Dialog(
        onDismissRequest = {DialogManager.dismissDialog() },
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
        )
    ) {
        Box(
            Modifier
                .clip(RoundedCornerShape(12.dp))
                .background(Color.White)
                .width(getScreenWidth() - 44.dp)
                .height(271.dp),
            contentAlignment = Alignment.Center
        ){
            Column {
                Row(
                    modifier = Modifier.padding(bottom = 24.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Spacer(modifier = Modifier.weight(1f))
                    Image(
                        modifier = Modifier.width(13.dp),
                        painter = painterResource(id = R.drawable.bell),
                        contentDescription = "",
                        contentScale = ContentScale.Fit
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                    Text(
                        "提醒时间",
                        fontSize = 12.sp,
                        color = Color(0xFF4E4E4E),
                        fontWeight = FontWeight.Medium
                    )
                    Spacer(modifier = Modifier.weight(1f))
                }
                Box(
                    contentAlignment = Alignment.Center
                ){
                    Box(
                        modifier = Modifier
                            .clip( shape = RoundedCornerShape(6.dp))
                            .background(Color(0xFFF5F5F5))
                            .height(27.dp)
                            .width(320.dp)
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.SpaceEvenly
                    ){
                        WeekPicker(
                            indexChange = {curWeek.value  = it},
                            index = curWeek.value
                        )
                        HourPicker(indexChange = {curHour.value = it},
                            index = curHour.value
                            )
                        MinutePicker(indexChange = {curMinute.value = it},
                            index = curMinute.value
                            )
                    }
                }
                Row(
                    modifier = Modifier.padding(top = 2.dp).fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                 Box(
                      modifier = Modifier
                          .clickable {
                              // Cancel only dismisses, so nothing the user picked is reported.
                              DialogManager.dismissDialog()
                          }
                          .padding(top = 24.dp)
                          .width(139.dp)
                          .height(40.dp)
                          .clip(
                              shape = RoundedCornerShape(10.dp)
                          )
                          .background(Color(0xFFE6E6E6)),
                     contentAlignment = Alignment.Center
                 ){
                     Text(
                         "取消",
                         color =  Color(0xFF989898),
                         fontSize = 14.sp,
                         fontWeight = FontWeight.Medium

                     )
                 }
                    Box(modifier = Modifier
                        .clickable {
                            // The values sent are the latest picker indices. For week this is a
                            // list position from 0 to 8, not a day number.
                            add(
                                curWeek.value,
                                curHour.value,
                                curMinute.value
                            )
                            DialogManager.dismissDialog()
                        }
                        .padding(top = 24.dp)
                        .width(139.dp)
                        .height(40.dp)
                        .clip(
                            shape = RoundedCornerShape(10.dp)
                        )
                        .background(Color(0xFFFFD364)),
                        contentAlignment = Alignment.Center
                    ){
                        Text(
                            "添加",
                            color =  Color(0xFF4E4E4E),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium

                        )

                    }
                }
            }
        }
    }

}

@Composable
fun WeekPicker(indexChange:(index:Int)-> Unit, index:Int){
    // This local copy decides which row is drawn highlighted. It is seeded once from index, so a
    // later change of index from the caller does not move the highlight unless WheelPicker reports
    // a new selection.
    val curIndex = remember { mutableStateOf(index) }
    // Positions matter: the index passed to indexChange is the position in this list. 0 to 6 are
    // single weekdays from Monday to Sunday, 7 is every day and 8 is working days. Reordering or
    // inserting entries changes what every stored week value means.
    val mDatas = listOf<String>(
        "周一","周二","周三","周四","周五","周六","周日","每天","工作日"
    )
    val modifier = Modifier
        .height(140.dp)
        .width((60).dp)
        .background(Color.Transparent)
    // visibleCount 5 inside a 140 dp tall picker gives each row about 28 dp. That lines up with
    // the 27 dp grey band drawn behind the middle row.
    WheelPicker(
        data = mDatas,
        selectIndex = curIndex.value,
        visibleCount = 5,
        modifier = modifier,
        onSelect = {index,item ->
                        curIndex.value  = index
                        indexChange(curIndex.value)
        },
        content = { item ->
            if (item == mDatas[curIndex.value]){
                Text(
                    item.toString(),
                    color = Color(0xFF4E4E4E),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium
                )
            }else {
                Text(
                    item.toString(),
                    color = Color(0xFFCCCCCC),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    )
}
@Composable
fun HourPicker(indexChange: (index:Int) -> Unit, index:Int){
    // Pads single digits to two characters, so 7 becomes "07" and 15 stays "15". This keeps the
    // narrow 25 dp column aligned.
    fun formatTime(timeValue: Int): String {
        return if (timeValue < 10) {
            "0$timeValue"  // 一位数前面补零
        } else {
            "$timeValue"   // 两位数正常显示
        }
    }

    val curIndex = remember { mutableStateOf(index) }
    // Because the list starts at 0, an index here equals the hour it shows. HourPicker's index can
    // therefore be passed straight through as the hour, for example index 8 is 08.
    val mDatas = (0..23).toList()
    val modifier = Modifier
        .height(140.dp)
        .width((25).dp)
        .background(Color.Transparent)
    WheelPicker(
        data = mDatas,
        selectIndex = curIndex.value,
        visibleCount = 5,
        modifier = modifier,
        onSelect = {index,item ->
            curIndex.value = index
            indexChange(curIndex.value)
        },
        content = { item ->
            if (item == mDatas[curIndex.value]){
                Text(
                    formatTime(item),
                    color = Color(0xFF4E4E4E),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium
                )
            }else {
                Text(
                    formatTime(item),
                    color = Color(0xFFCCCCCC),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    )
}


@Composable
fun MinutePicker(indexChange: (index:Int) -> Unit, index:Int){
    // Same padding as for hours: 5 shows as "05" and 45 as "45".
    fun formatTime(timeValue: Int): String {
        return if (timeValue < 10) {
            "0$timeValue"  // 一位数前面补零
        } else {
            "$timeValue"   // 两位数正常显示
        }
    }

    val curIndex = remember { mutableStateOf(index) }
    // As with hours, an index equals the minute shown, so index 30 is 30 and no offset is needed
    // when the value is passed to add.
    val mDatas = (0..59).toList()
    val modifier = Modifier
        .height(140.dp)
        .width((25).dp)
        .background(Color.Transparent)
    WheelPicker(
        data = mDatas,
        selectIndex = curIndex.value,
        visibleCount = 5,
        modifier = modifier,
        onSelect = {index,item ->
            curIndex.value  = index
            indexChange(curIndex.value)
                        },
        content = { item ->
            if (item == mDatas[curIndex.value]){
                Text(
                    formatTime(item),
                    color = Color(0xFF4E4E4E),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium
                )
            }else {
                Text(
                    formatTime(item),
                    color = Color(0xFFCCCCCC),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    )
}

/**
 * Preview only. It uses the default values (week 0, 08:30) and ignores what is added.
 */
@Preview
@Composable
fun HabitNotifyTimePopPreview(){
    HabitNotifyTimePop(
        add = {_,_,_->

        }
    )
}
