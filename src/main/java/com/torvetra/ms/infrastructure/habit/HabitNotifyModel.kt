package com.torvetra.ms.infrastructure.habit

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvetra.ms.infrastructure.httpService.RetrofitInstance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Each call runs in viewModelScope, so it is cancelled when the ViewModel is cleared and its
 * callback then never fires.
 */
class HabitNotifyModel : ViewModel() {
    fun refreshData(callback: (HabitNotifyList) -> Unit) {
        viewModelScope.launch {
            try {
                // execute() blocks, so it runs on the IO dispatcher; the callback later runs back
                // on the main dispatcher of viewModelScope.
                val response = withContext(Dispatchers.IO) {
                    RetrofitInstance.api.habitNotify().execute()
                }

                if (response.isSuccessful) {
                    val resp = response.body()

                    // A successful response with no body or no data still reaches the callback, as
                    // an empty HabitNotifyList.
                    callback(resp?.data ?: HabitNotifyList())
                } else {
                    // On an HTTP error or exception the callback is never invoked; callers get
                    // only a log line.
                    Log.e("http_err", response.toString())
                }
            } catch (e: Exception) {
                Log.e("http_err_catch", e.toString())
            }
        }
    }

    fun habitSave(req: HabitNotifyInfo, callback: (HabitNotifySaveResp) -> Unit) {
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    RetrofitInstance.api.habitNotifySave(req).execute()
                }

                if (response.isSuccessful) {
                    val resp = response.body()

                    // An empty success body becomes a default response, whose code is 0 and msg
                    // empty.
                    callback(resp ?: HabitNotifySaveResp())
                } else {
                    Log.e("http_err", response.toString())
                }
            } catch (e: Exception) {
                Log.e("http_err_catch", e.toString())
            }
        }
    }

    fun habitDel(req: HabitNotifyDelReq, callback: (HabitNotifyDelResp) -> Unit) {
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    RetrofitInstance.api.habitNotifyDel(req).execute()
                }

                if (response.isSuccessful) {
                    val resp = response.body()

                    callback(resp ?: HabitNotifyDelResp())
                } else {
                    Log.e("http_err", response.toString())
                }
            } catch (e: Exception) {
                Log.e("http_err_catch", e.toString())
            }
        }
    }
}
