package com.torvetra.ms.infrastructure.activyty

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvetra.ms.infrastructure.httpService.RetrofitInstance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShareTaskModel : ViewModel() {
    /**
     * The callback runs only when the server accepts the submission (code 200).
     */
    fun submit(req: ShareTaskReq, callback: () -> Unit) {
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    RetrofitInstance.api.shareTaskSubmit(req).execute()
                }
                if (response.isSuccessful) {
                    // A 2xx with another code or an empty body calls nothing and logs nothing.
                    if (response.body()?.code == 200) {
                        callback()
                    }
                } else {
                    Log.e("http_err", response.toString())
                }
            } catch (e: Exception) {
                Log.e("http_err_catch", e.toString())
            }
        }
    }
}
