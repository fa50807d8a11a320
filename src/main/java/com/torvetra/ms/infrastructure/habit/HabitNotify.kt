package com.torvetra.ms.infrastructure.habit

/**
 *@Title 习惯提醒
 */
data class HabitNotify (var id:Int? = 0,// 提醒id
                        var notify_category:Int? = 8, //定时提醒周期：1周一；2周二；3周三；4周四；5周五；6周六；7周日；8每天;9工作日
                        var notify_time_hour:Int? = 8, //定时提醒-小时
                        var notify_time_minute:Int? = 30, //定时提醒-分
                        var state:Int? = 1 //开启状态
                        ){
    /**
     * A null field falls back to its constructor default. For example, all nulls give "每天 08:30".
     */
    fun timeToString(): String {
        val category = categoryToStr(notify_category?:8)
        val hour =  with(notify_time_hour?:8){
            this.toString().let {
                // Pads single digits to two, so 7 becomes "07". A negative value is also below 10
                // and would become "0-5".
                if(this<10)
                    "0"+it
                else it
            }
        }
        val minute = with(notify_time_minute?:30){
            this.toString().let {
                if(this<10)
                    "0"+it
                else it
            }
        }
        return "$category $hour:$minute"
    }
    /**
     * @Description: 周期：1周一；2周二；3周三；4周四；5周五；6周六；7周日；8每天;9工作日
     */
    fun categoryToStr(v:Int):String{
        // An out-of-range category, such as 0 or 10, maps to "". The result then starts with a
        // space before the time.
        return mapOf(1 to "周一", 2 to "周二", 3 to "周三",
            4 to "周四", 5 to "周五", 6 to "周六",
            7 to "周日", 8 to "每天",9 to "工作日").getOrElse(v){""}
    }
}
