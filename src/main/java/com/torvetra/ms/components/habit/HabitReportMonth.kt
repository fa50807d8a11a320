package com.torvetra.ms.components.habit

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.torvetra.ms.components.utils.CirculateHorizontalPager
import com.torvetra.ms.components.utils.getScreenWidth
import com.torvetra.ms.entity.util.DateEntity
import com.torvetra.ms.infrastructure.habit.HabitIcon
import com.torvetra.ms.infrastructure.habit.HabitReportListOne
import com.torvetra.ms.infrastructure.habit.HabitReportModel

import java.time.LocalDate

@Composable
fun HabitReportMonth(modifier: Modifier = Modifier){
    val habitReport = remember{ mutableStateOf<MutableList<HabitReportListOne>>(mutableListOf())}
    val habitReportModel = HabitReportModel()
    val startDate = remember{ mutableStateOf(LocalDate.now().withDayOfMonth(1)) }
    // The end date is the 1st of the following month, so each request spans exactly one calendar
    // month.
    val endDate = remember{ mutableStateOf(startDate.value.plusMonths(1)) }

    LaunchedEffect(Unit){
        habitReportModel.reportList(DateEntity.yyyymmdd(startDate.value), DateEntity.yyyymmdd(endDate.value)){
            if(it!=null){
                habitReport.value = it.habit_report_list_data.toMutableList()
            }
        }
    }
    Row(modifier = Modifier
        .padding(top = 20.dp)){
        Spacer(modifier = Modifier.weight(1f))
        Text(DateEntity.yyyymmDot(startDate.value),
            color = Color(0xFFA4A4A4),
            fontSize = 10.sp,
            fontWeight = FontWeight.W400)
        Spacer(modifier = Modifier.weight(1f))
    }
    Spacer(modifier = Modifier.height(20.dp))

    // Moving the slider updates both dates together so the range stays one month long.
    HabitReportMonthSlider{
        startDate.value = it
        endDate.value = startDate.value.plusMonths(1)
    }

}
@Composable
fun HabitReportMonthSlider(modifier: Modifier = Modifier,changeMonth: (LocalDate) -> Unit){
    val curDate = remember{ mutableStateOf(LocalDate.now().withDayOfMonth(1)) }
    // The three slots start as previous, current and next month, matching preIndex starting at 1
    // in HabitReportMonthSliderUtil.
    val list = listOf(
        HabitReportMonthSliderItem(curDate.value.plusMonths(-1)),
        HabitReportMonthSliderItem(curDate.value),
        HabitReportMonthSliderItem(curDate.value.plusMonths(1)),
    )



    // Steps back one month, reports the new current month, and returns the month before it for the
    // pager to preload. From the 1st of March, curDate becomes the 1st of February and the
    // returned item starts on the 1st of January.
    val preItem = remember(changeMonth){{
            curDate.value = curDate.value.plusMonths(-1)
            changeMonth(curDate.value)
            HabitReportMonthSliderItem(curDate.value.plusMonths(-1))
    }}

    // Mirror of preItem: from the 1st of March it reports April and returns an item for May.
    val nextItem = remember(changeMonth){{
        curDate.value = curDate.value.plusMonths(1)
        changeMonth(curDate.value)
        HabitReportMonthSliderItem(curDate.value.plusMonths(1))
    }}

    HabitReportMonthSliderUtil(list, preItem, nextItem)
}

@Composable
fun HabitReportMonthSliderUtil(viewsState:List<HabitReportMonthSliderItem>, preItem: () -> HabitReportMonthSliderItem,nextItem:()->HabitReportMonthSliderItem){
    // Not keyed on viewsState, so only the first list passed in is used. Later slot contents come
    // only from onPageChange.
    val views = remember{mutableStateOf(viewsState)}
    val preIndex = remember{ mutableStateOf(1) }
    // preIndex holds the page shown before this change. Landing on the same page changes nothing.
    val onPageChange: (Int) -> Unit = remember(preItem,nextItem){{ index: Int ->
        if(index == preIndex.value){
        }else if(preIndex.value==1 && index==0){ // 向左
            // A left swipe from the middle page to page 0 refills slot 2, the slot not next to the
            // new page, with the month before the new current one, so the circular pager always
            // has a neighbour on both sides. The other branches apply the same rule to the other
            // five page pairs.
            val newList = listOf(views.value[0].copy(),views.value[1].copy(),preItem())
            preIndex.value = index
            views.value = newList
        }else if(preIndex.value ==2 && index ==0){
            val newList = listOf(views.value[0].copy(),nextItem(),views.value[2].copy())
            preIndex.value = index
            views.value = newList
        }else if(preIndex.value ==1 && index ==2){
            // 向右
            val newList = listOf(nextItem(),views.value[1].copy(),views.value[2].copy())
            preIndex.value = index
            views.value = newList
        }else if(preIndex.value ==0 && index ==2){
            // 向左
            val newList = listOf(views.value[0].copy(),preItem(),views.value[2].copy())
            preIndex.value = index
            views.value = newList
        }else if(preIndex.value ==0 && index ==1){
            // 向右
            val newList = listOf(views.value[0].copy(),views.value[1].copy(),nextItem())
            preIndex.value = index
            views.value = newList
        }else if(preIndex.value == 2 && index == 1){
            // 向左
            val newList = listOf(preItem(),views.value[1].copy(),views.value[2].copy())
            preIndex.value = index
            views.value = newList
        }
    }}

    CirculateHorizontalPager(modifier = Modifier,{
        HabitReportMonthFor(start = views.value[it].start)
    }, onPageChange)
}

@Composable
fun HabitReportMonthFor(start:LocalDate){
    val habitReport = remember{ mutableStateOf<MutableList<HabitReportListOne>>(mutableListOf())}
    val habitReportModel = HabitReportModel()
    val scrollState = rememberScrollState()

    // Keyed on Unit, so the report loads once when this page enters composition.
    LaunchedEffect(Unit){
        habitReportModel.reportList(DateEntity.yyyymmdd(start), DateEntity.yyyymmdd(start.plusMonths(1))){
            if(it!=null){
                habitReport.value = it.habit_report_list_data.toMutableList()
            }
        }
    }
    // 滑动容器


    Column(modifier = Modifier.verticalScroll(scrollState)) {
        // 滑动内容
        habitReport.value.forEach{
            HabitReportMonthOne(h = it, start = start)
            Spacer(modifier = Modifier.height(20.dp))
        }

        // The empty-state text also shows while the request is still pending, because the list
        // starts empty.
        if(habitReport.value.size==0){
            Row(modifier = Modifier
                .padding(top = 100.dp)){
                Spacer(modifier = Modifier.weight(1f))
                Text("您还没有添加习惯哦～",
                    color = Color(0xFFA3A3A3),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium)
                Spacer(modifier = Modifier.weight(1f))
            }

        }
    }
}
@Composable
fun HabitReportMonthOne(modifier: Modifier = Modifier,h:HabitReportListOne,start:LocalDate){
    val weekList = listOf("周一","周二","周三","周四","周五","周六","周日")
    val dates = Modifier
        .padding(start = 22.dp)
        .clip(RoundedCornerShape(16.dp))
        .height(110.dp)
        .width(getScreenWidth() - 42.dp)
        .background(Color.White)

    Box(modifier = dates,
        contentAlignment = Alignment.Center) {
        Column {
            Row(modifier = Modifier
                .padding(start = 20.dp), ){
                val modifier = Modifier.clip(RoundedCornerShape(16.dp))
                    .width(6.dp)
                    .height(27.dp)
                    .background(Color(android.graphics.Color.parseColor(h.habit_color)))
                Box(modifier = modifier)
                // A missing icon index falls back to index 0.
                Image(painter = painterResource(id = HabitIcon.getIconById(h.habit_icon_index?:0)), contentDescription = "",
                    modifier = Modifier
                        .padding(start = 9.dp)
                        .width(29.dp)
                        .height(25.dp),
                    contentScale = ContentScale.Fit)
                Text(h.habit_name?:"",
                    color = Color(0xFF444444),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium)
                Spacer(modifier = Modifier.weight(1f))
            }
            Row(modifier = Modifier
                .padding(top = 15.dp)
                .padding(horizontal = 20.dp)
                .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Bottom
            ) {
                val list = DateEntity.getDatesInMonth(start.year, start.month.value)
                for(d in list){
                    val modifier = Modifier.clip(RoundedCornerShape(10.dp))
                        .background(getDayColor(h,d))
                        .width(8.dp)
                        .height(if(d.dayOfWeek.value>5) 25.dp else 15.5.dp)
                    Box(modifier = modifier)
                }
            }
        }
    }
}
private fun getDayColor(one:HabitReportListOne,date:LocalDate):Color{
    return if(one.habit_report_data.containsKey(DateEntity.yyyymmdd(date))){
        // A day is coloured when its yyyymmdd key is present in the habit's report map. parseColor
        // throws on a malformed colour string, and the !! throws if habit_color is null.
        Color(android.graphics.Color.parseColor(one.habit_color!!))
    }else{
        Color(0xFFEFEFEF)
    }
}
