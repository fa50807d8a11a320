package com.torvetra.ms.infrastructure.habit

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvetra.ms.infrastructure.httpService.RetrofitInstance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HabitTodayModel : ViewModel() {

    fun refreshData(date: String, callback: (HabitTodayGroupALl) -> Unit) {
        viewModelScope.launch {
            try {
                // The blocking execute() runs on the IO dispatcher so the main thread is never
                // blocked; the callback then runs back on the main-thread scope.
                val httpData = withContext(Dispatchers.IO) {
                    RetrofitInstance.api.habitToday(date).execute()
                }
                if (httpData.isSuccessful) {
                    val resp: HabitTodayResp? = httpData.body()
                    // A successful reply with a null body or null data still calls back, with an
                    // empty default group.
                    val data: HabitTodayGroupALl = resp?.data ?: HabitTodayGroupALl()
                    callback(data)
                } else {
                    // Non-2xx replies and thrown exceptions are only logged, so the callback never
                    // fires for them.
                    Log.e("http_err", httpData.toString())
                }
            } catch (e: Exception) {
                Log.e("http_err_catch", e.toString())
            }
        }
    }
}
