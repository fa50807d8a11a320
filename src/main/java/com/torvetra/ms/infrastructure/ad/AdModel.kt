package com.torvetra.ms.infrastructure.ad

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvetra.ms.infrastructure.httpService.RetrofitInstance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AdModel : ViewModel() {
    /**
     * Calls back only on a successful HTTP status; a failed status or a thrown exception is just
     * logged, so the callback may never run.
     */
    fun isShow(callback: (ShowAd) -> Unit) {
        viewModelScope.launch {
            try {
                // The blocking execute() runs on the IO dispatcher; the callback then runs back in
                // viewModelScope, not on IO.
                val response = withContext(Dispatchers.IO) {
                    RetrofitInstance.api.showAd().execute()
                }
                if (response.isSuccessful) {
                    val resp = response.body()
                    // A missing body or missing data is treated as "don't show".
                    val data = resp?.data ?: ShowAd(false)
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
