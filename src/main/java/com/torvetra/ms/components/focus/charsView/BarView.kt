package com.torvetra.ms.components.focus.charsView

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.github.mikephil.charting.data.BarEntry
import com.torvetra.ms.DialogConfig
import com.torvetra.ms.DialogManager
import com.torvetra.ms.components.focus.FocusStatisticsTime
import com.torvetra.ms.components.focus.FocusStatisticsTimeReadOnly
import com.torvetra.ms.components.focus.customTimePop
import com.torvetra.ms.components.focus.charts.BarChartView
import com.torvetra.ms.components.utils.CheckButtonDouble3
import com.torvetra.ms.components.utils.getScreenWidth
import com.torvetra.ms.entity.util.DateEntity
import com.torvetra.ms.entity.util.FocusEntity
import com.torvetra.ms.infrastructure.focus.FocusStatisticsHabit
import com.torvetra.ms.infrastructure.focus.FocusStatisticsModel
import com.torvetra.ms.infrastructure.user.UserEntity

import java.time.LocalDate

@Composable
fun FocusStatisticsBar(entity: FocusEntity = FocusEntity()){
    val start = remember {
        mutableStateOf(DateEntity.getStartOfWeek(LocalDate.now()))
    }
    val end = remember {
        // The weekly range runs from the week's start to seven days later, so the end date is the
        // next week's start.
        mutableStateOf(start.value.plusDays(7))
    }
    val startCustom = remember {
        mutableStateOf(DateEntity.getStartOfWeek(LocalDate.now()))
    }
    val endCustom = remember {
        // The custom end starts from the weekly start, not from startCustom, although both hold
        // the same date at first.
        mutableStateOf(start.value.plusDays(7))
    }
    val tab = remember {
        mutableStateOf(0)
    }
    // This model is created again on every recomposition, while the date and data states survive
    // through remember.
    val focusStatisticsModel = FocusStatisticsModel()
    val habitData = remember {
        mutableStateOf(FocusStatisticsHabit())
    }
    val barData = remember {
        mutableStateOf<List<BarEntry>>(arrayListOf())
    }
    // Keying on Unit loads the first week once when this enters composition; later loads come from
    // the tab and arrow callbacks.
    LaunchedEffect(Unit) {
        initData(start, end, tab, startCustom, endCustom, focusStatisticsModel, barData)
    }
    Column(modifier = Modifier
        .padding(start = 22.dp)
        .padding(top = 11.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        Text(text = "专注时段分布",color = Color(0XFFa4a7a2),fontSize = 10.sp, fontWeight = FontWeight.SemiBold,modifier= androidx.compose.ui.Modifier.padding(start = 15.dp))
        Spacer(modifier = Modifier.height(6.dp))
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(10.dp))
                .height(295.dp)
                .width(getScreenWidth() - 42.dp)
                .background(Color.White),
            contentAlignment = Alignment.TopStart
        ){
            Column(modifier = Modifier
                .padding(horizontal = 10.dp)
                .padding(start = 10.dp)
                .padding(top = 10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
               CheckButtonDouble3(
                   width = 140.dp,
                   height = 20.dp,
                   cornerRadius = 6.dp,
                   fontSize = 9,
                   highlightColor = getCheckoutColor(entity),
                   backgroundColor = Color.White,
                   tabs = listOf("按周","自定义"),
                   tabIndex = tab
               ){
                   // Non-VIP users are kept on tab 0 and shown the VIP prompt instead of the
                   // custom range dialog.
                   if(it==1&&!UserEntity.instance.isVip()){
                       tab.value=0
                       UserEntity.instance.showVipPop()
                   }else{
                       if(it==0){
                           tab.value=0
                           initData(start, end, tab, startCustom, endCustom, focusStatisticsModel, barData)
                       }else{
                           DialogManager.showDialog(
                               DialogConfig(
                                   content = {
                                       customTimePop(getButColor(entity),{tab.value=0
                                           initData(start, end, tab, startCustom, endCustom, focusStatisticsModel, barData)
                                       }){
                                           tab.value=1
                                           // A choice of n gives a range from n days before today
                                           // up to tomorrow, so today's sessions fall inside the
                                           // end bound.
                                           startCustom.value = LocalDate.now().plusDays(-it.toLong())
                                           endCustom.value = LocalDate.now().plusDays(1)
                                           initData(start, end, tab, startCustom, endCustom, focusStatisticsModel, barData)
                                       }
                                   }
                               )
                           )
                       }
                   }

               }
                if(tab.value==0){
                   FocusStatisticsTime(start, end, {
                       // Start and end move together by one week, keeping the range seven days
                       // long.
                       start.value=start.value.plusWeeks(-1)
                       end.value=end.value.plusWeeks(-1)
                       initData(start, end, tab, startCustom, endCustom, focusStatisticsModel, barData)
                   }){
                       start.value=start.value.plusWeeks(1)
                       end.value=end.value.plusWeeks(1)
                       initData(start, end, tab, startCustom, endCustom, focusStatisticsModel, barData)
                   }
               }else{
                   FocusStatisticsTimeReadOnly(startCustom,endCustom)
               }
                Spacer(modifier = Modifier.height(15.dp))
                Box(
                    contentAlignment = Alignment.Center
                ){
                    BarChartView(barData,getBarColor(entity))
                    // The empty-data message is drawn over the chart in the same centred Box
                    // rather than replacing it.
                    if(barData.value.size==0){
                        Text(text = "暂无专注数据哦～", fontSize = 12.sp, color = Color(0XFFa3a3a3), fontWeight = FontWeight.Medium)
                    }
                }

                Spacer(modifier = Modifier.height(30.dp))
            }

        }
    }
}

private fun getCheckoutColor(entity: FocusEntity):Color{
    if(entity.theme==1){
        return Color(0XFFe7ebe3)
    }
    return Color(0XFFeceef3)
}

private fun getButColor(entity: FocusEntity):Color{
    if(entity.theme==1){
        return Color(0XFF74965f)
    }
    return Color(0XFF417fcb)
}

/**
 * Returns a packed ARGB Int rather than a Color, because BarChartView takes the bar colour in that
 * form.
 */
private fun getBarColor(entity: FocusEntity):Int{
    if(entity.theme==1){
        return 0XFFe8f1e2.toInt()
    }
    return 0XFFe6eaf4.toInt()
}

// Tab 1 queries the custom range, otherwise the selected week
private fun initData(start:MutableState<LocalDate>, end:MutableState<LocalDate>, tab:MutableState<Int>,
             startCustom:MutableState<LocalDate>, endCustom:MutableState<LocalDate>,focusStatisticsModel: FocusStatisticsModel,
             barData:MutableState<List<BarEntry>>
             ){
    var _start  = DateEntity.yyyymmdd(start.value)
    var _end = DateEntity.yyyymmdd(end.value)
    // Tab 1 reads the custom range and ignores start/end, so both pairs of state must be passed
    // even though only one is queried.
    if(tab.value==1){
        _start  = DateEntity.yyyymmdd(startCustom.value )
        _end  = DateEntity.yyyymmdd(endCustom.value )
    }
    focusStatisticsModel.statisticsPeriodOfTime(
        _start!!,_end!!
    ) {
        val data = arrayListOf<BarEntry>()
        it?.let { item ->
           item.concentrate_period_time_data?.forEach {
               // Each entry is plotted at x = time with y = length / 60, so a length of 90 becomes
               // a bar of height 1.5; a null result or null period list leaves the chart empty.
               data.add(BarEntry(it.time.toFloat(),it.length.toFloat()/60))
           }
        }
        // The list is always replaced, never appended, so switching range clears old bars even
        // when the callback brings no data.
        barData.value = data
    }
}
