package com.torvetra.ms.entity.util

import androidx.compose.runtime.MutableState
import com.torvetra.ms.R
import java.time.LocalDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

data class FocusEntity(
    var timeString: String? = "00:00",
    var name:String = "",
    var habits:MutableList<Int> = mutableListOf(),
    var habitNames:MutableList<String> = mutableListOf(),
    var curSecond:Int = 0,
    var allSecond:Int = 0,
    var timeCount:Int = 0,
    var category:Int = 1,  // 1正计时到暂停，2循环专注（含休息），3倒计时结束即停止
    var needSecondEveryTime:Int = 0,
    var record_start: LocalDateTime = LocalDateTime.now(),
    var pause:Boolean = false,
    var theme:Int = 1,
    var isResting:Boolean = false,
    var tomatoSetting: FocusSettingClass = FocusSettingClass(),
    var hasOver:Boolean = false,
    var endCallBack:()->Unit = {},
    var restCallBack:()->Unit = {},
    var restOkCallBack:()->Unit = {},
    ){


    // Category 1 counts up from 0, while categories 2 and 3 count down from needSecondEveryTime.
    fun initCurSecond(focusInfo:MutableState<FocusEntity>) {
        if (focusInfo.value.category == 1) {
            focusInfo.value = focusInfo.value.copy(curSecond = 0)
        } else {
            focusInfo.value = focusInfo.value.copy(curSecond = needSecondEveryTime)
        }
    }

    suspend fun start(focusInfo:MutableState<FocusEntity>){
        if(focusInfo.value.category == 1){
            // Dispatches on the current state's category, not on this instance's.
            focusInfo.value.plusSecond(focusInfo)
        }else{
            focusInfo.value.cutDown(focusInfo)
        }
    }
    suspend fun plusSecond(focusInfo:MutableState<FocusEntity>){
        if(focusInfo.value.pause) return
        delay(1000)
        while (true){
            // Pause is checked before and after each state write. A pause taken during the
            // one-second delay stops the loop at the next tick without adding a second.
            if(focusInfo.value.pause) return
            var guardCurSecond = focusInfo.value.curSecond + 1
            var guardAllSecond = focusInfo.value.allSecond + 1
            var guardTimeString = formattedTimeStr(guardCurSecond)
            // Each tick replaces the whole state value with a copy on the main thread. Flags such
            // as pause are therefore re-read from focusInfo.value, not from this instance.
            withContext(Dispatchers.Main){
                focusInfo.value = focusInfo.value.copy(curSecond = guardCurSecond, timeString = guardTimeString, allSecond = guardAllSecond)
            }
            if(focusInfo.value.pause) return
            delay(1000)
        }
    }
    suspend fun cutDown(focusInfo:MutableState<FocusEntity>){
        if(focusInfo.value.pause) return
        var guardCurSecond = 0
        delay(1000)
        while (true){
            if(focusInfo.value.pause) return
            guardCurSecond = focusInfo.value.curSecond - 1
            var guardAllSecond = focusInfo.value.allSecond
            // Seconds spent resting are not added to allSecond, so it totals focus time only.
            if(!focusInfo.value.isResting){
                guardAllSecond += 1
            }
            var guardTimeString = formattedTimeStr(guardCurSecond)
            withContext(Dispatchers.Main){
                focusInfo.value = focusInfo.value.copy(curSecond = guardCurSecond, timeString = guardTimeString, allSecond = guardAllSecond)
            }
            // The loop ends only when the count lands exactly on 0. Category 3 then ends the
            // session, and category 2 either finishes a rest or counts one focus round.
            if(guardCurSecond == 0){
                break
            }
            if(focusInfo.value.pause) return
            delay(1000)
        }
        if(focusInfo.value.category == 3){
            withContext(Dispatchers.Main){
                endCallBack()
            }
        }
        else if(focusInfo.value.category == 2){
            if(focusInfo.value.isResting){
                withContext(Dispatchers.Main){
                    restOkCallBack()
                }
            }else{
                isToRest(focusInfo)
            }
        }
    }

    suspend fun isToRest(focusInfo:MutableState<FocusEntity>){
        withContext(Dispatchers.Main) {
            // The round is counted before the comparison below. With tomatoCount 4, the fourth
            // finished focus round calls endCallBack instead of resting.
            focusInfo.value = focusInfo.value.copy(timeCount = focusInfo.value.timeCount + 1)
        }
        if(focusInfo.value.timeCount == focusInfo.value.tomatoSetting.tomatoCount){
            withContext(Dispatchers.Main){
                endCallBack()
            }
            return
        }
        if(focusInfo.value.tomatoSetting.autoRest){
            withContext(Dispatchers.Main){
                // With autoRest, no rest prompt is shown: the rest starts at once.
                focusInfo.value = focusInfo.value.copy(isResting = true)
            }

            return
        }else{
            withContext(Dispatchers.Main){
                restCallBack()
            }

        }
    }

    // This differs from getLinkName only in the text returned when neither a name nor habits are
    // set.
    fun getLinkingName():String{
        if(name == "" && habits.isEmpty()) return "未关联任务"
        // habitNames decides the label here, even when habits is non-empty.
        if(habitNames.size == 1) return habitNames[0]
        if(habitNames.size > 1) return "多任务"
        if(name != "") return name
        return "关联任务"
    }

    fun getLinkName():String{
        if(name == "" && habits.isEmpty()) return "关联任务"
        if(habitNames.size == 1) return habitNames[0]
        if(habitNames.size > 1) return "多任务"
        if(name != "") return name
        return "关联任务"
    }

    // Minutes are not capped at 59. For example, 125 gives "02:05" and 6000 gives "100:00".
    fun formattedTimeStr(totalSeconds: Int): String {
        val minutes = totalSeconds / 60
        var minutesString = minutes.toString()
        val seconds = totalSeconds % 60

        var sec = seconds.toString()


        if (minutes < 10) {
            minutesString = "0$minutesString"
        }

        if (seconds < 10) {
            sec = "0$sec"
        }

        return "$minutesString:$sec"

    }

    fun getThemeBackground():Int{
        if(theme == 1) return R.drawable.focusselect_background_green
        return R.drawable.focusselect_background_blue
    }
    fun getOnFocusThemeBackground():Int{
        if(theme == 1) return R.drawable.onfocus_background_green
        return R.drawable.onfocus_background_blue
    }

    companion object{
        /**
         * A single shared instance is kept for the whole process.
         */
        var instance:FocusEntity = FocusEntity()
    }

}
