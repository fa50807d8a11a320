package com.torvetra.ms.infrastructure.habit

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvetra.ms.infrastructure.httpService.RetrofitInstance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HabitALlModel : ViewModel() {

    /**
     * Callers get no signal on failure: the callback runs only on an HTTP success, while error
     * codes and exceptions are just logged.
     */
    fun refreshData(name: String, state: Int, callback:(HabitAll)->Unit){
        // The launch is tied to this ViewModel, so a request still running when it is cleared is
        // cancelled and the callback is skipped.
        viewModelScope.launch {
            try {
                // 使用withContext在IO线程执行
                val response = withContext(Dispatchers.IO) {
                    // execute() blocks its thread, so it must stay inside
                    // withContext(Dispatchers.IO) to keep the main thread free.
                    RetrofitInstance.api.habitList(name, state).execute() // 使用execute而不是enqueue
                }
                if (response.isSuccessful) {
                    val resp = response.body()
                    // A missing body or a null data field both become an empty HabitAll, so the
                    // callback never receives null.
                    val data = resp?.data ?: HabitAll()
                    // viewModelScope runs on the main dispatcher, so this callback runs on the
                    // main thread once the IO block returns.
                    callback(data)
                } else {
                    Log.e("http_err", response.toString())
                }
            } catch (e: Exception) {
                Log.e("http_err_catch", e.toString())
            }
        }
    }

    fun habitDel(req: HabitDelReq, callback:(HabitDelResp)->Unit){
        viewModelScope.launch {
            try {
                // 使用withContext在IO线程执行
                val response = withContext(Dispatchers.IO) {
                    RetrofitInstance.api.habitDelete(req).execute() // 使用execute而不是enqueue
                }
                if (response.isSuccessful) {
                    val resp = response.body()
                    // A successful response with an empty body still calls back, with a default
                    // HabitDelResp.
                    callback(resp ?: HabitDelResp())
                } else {
                    Log.e("http_err", response.toString())
                }
            } catch (e: Exception) {
                Log.e("http_err_catch", e.toString())
            }
        }
    }

    fun habitState(req: HabitStateReq, callback:(HabitStateResp)->Unit){
        viewModelScope.launch {
            try {
                // 使用withContext在IO线程执行
                val response = withContext(Dispatchers.IO) {
                    RetrofitInstance.api.habitState(req).execute() // 使用execute而不是enqueue
                }
                if (response.isSuccessful) {
                    val resp = response.body()
                    callback(resp ?: HabitStateResp())
                } else {
                    Log.e("http_err", response.toString())
                }
            } catch (e: Exception) {
                Log.e("http_err_catch", e.toString())
            }
        }
    }

    fun habitSave(req: Habit, callback:(HabitSaveResp)->Unit){
        viewModelScope.launch {
            try {
                // 使用withContext在IO线程执行
                val response = withContext(Dispatchers.IO) {
                    RetrofitInstance.api.habitSave(req).execute() // 使用execute而不是enqueue
                }
                if (response.isSuccessful) {
                    val resp = response.body()
                    callback(resp ?: HabitSaveResp())
                } else {
                    Log.e("http_err", response.toString())
                }
            } catch (e: Exception) {
                Log.e("http_err_catch", e.toString())
            }
        }
    }

    fun habitById(id:Int, callback:(Habit)->Unit){
        viewModelScope.launch {
            try {
                // 使用withContext在IO线程执行
                val response = withContext(Dispatchers.IO) {
                    RetrofitInstance.api.habitById(id).execute() // 使用execute而不是enqueue
                }
                if (response.isSuccessful) {
                    val resp = response.body()
                    // A successful lookup with no data yields a default Habit rather than null.
                    val data = resp?.data ?: Habit()
                    callback(data)
                } else {
                    Log.e("http_err", response.toString())
                }
            } catch (e: Exception) {
                Log.e("http_err_catch", e.toString())
            }
        }
    }
}
