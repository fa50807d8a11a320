package com.torvetra.ms.infrastructure.activyty

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvetra.ms.infrastructure.httpService.RetrofitInstance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SevenDayTaskModel : ViewModel() {
    /**
     * On HTTP success the callback gets the data, which is null for an empty body.
     */
    fun get(callback: (SevenDayTaskGetInfo?) -> Unit) {
        viewModelScope.launch {
            try {
                // The blocking execute runs on IO. The callback below runs on the main dispatcher.
                val response = withContext(Dispatchers.IO) {
                    RetrofitInstance.api.sevenDayTaskGet().execute()
                }
                if (response.isSuccessful) {
                    callback(response.body()?.data)
                } else {
                    // On a non-2xx status the callback is never called, so the caller keeps its
                    // current state.
                    Log.e("http_err", response.toString())
                }
            } catch (e: Exception) {
                Log.e("http_err_catch", e.toString())
            }
        }
    }
}
