package com.torvetra.ms.infrastructure.user

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvetra.ms.entity.util.TokenManager
import com.torvetra.ms.infrastructure.httpService.RetrofitInstance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NotifyModel : ViewModel() {

    // 获取通知
    fun get(callback: (Notify) -> Unit) {
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    // execute() blocks the thread, so it runs on Dispatchers.IO rather than on the
                    // main thread.
                    RetrofitInstance.api.getNotify().execute()
                }
                Log.e("http", response.toString())

                // On 401 the stored token is cleared and the callback is never invoked.
                if (response.code() == 401) {
                    TokenManager.clearToken()
                    return@launch
                }
                if (response.isSuccessful) {
                    val resp: NotifyResp? = response.body()
                    // A missing body or missing data still gives the callback an empty Notify.
                    val data: Notify = resp?.data ?: Notify()
                    callback(data)
                } else {
                    Log.e("http_err", response.toString())
                }
            } catch (e: Exception) {
                // Network and parsing exceptions are only logged, and the callback is skipped.
                Log.e("http_err_catch", e.toString())
            }
        }
    }

}
