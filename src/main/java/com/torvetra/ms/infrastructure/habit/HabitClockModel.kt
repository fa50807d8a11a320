package com.torvetra.ms.infrastructure.habit

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvetra.ms.infrastructure.httpService.RetrofitInstance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HabitClockModel : ViewModel(){

    /**
     * The callback runs only on success; HTTP errors and exceptions are just logged, so callers
     * never hear of them.
     */
    fun clock(req: HabitClockReq, callback: (HabitClockResp) -> Unit){
        viewModelScope.launch {
            try {
                // The blocking execute() runs on the IO dispatcher to keep it off the main thread.
                val response = withContext(Dispatchers.IO) {
                    RetrofitInstance.api.habitClock(req).execute()
                }
                if (response.isSuccessful) {
                    // An empty success body still triggers the callback, with a default
                    // HabitClockResp.
                    response.body()?.let { resp ->
                        callback(resp)
                    } ?: callback(HabitClockResp())
                } else {
                    Log.e("http_err", response.toString())
                }
            } catch (e: Exception) {
                Log.e("http_err_catch", e.toString())
            }
        }
    }
}
