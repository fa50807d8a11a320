package com.torvetra.ms.infrastructure.focus

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvetra.ms.infrastructure.httpService.RetrofitInstance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FocusModel : ViewModel() {
    fun save(req: FocusSaveReq, callback: (resp: FocusSaveResp) -> Unit) {
        viewModelScope.launch {
            try {
                // The blocking execute() call runs on the IO dispatcher, so the main thread never
                // waits on the network.
                val response = withContext(Dispatchers.IO) {
                    RetrofitInstance.api.focusSave(req).execute()
                }
                if (response.isSuccessful) {
                    // A successful response with an empty body still reaches the callback, as a
                    // default response.
                    callback(response.body() ?: FocusSaveResp())
                } else {
                    // On HTTP errors or exceptions the callback is never invoked; callers get no
                    // failure signal.
                    Log.e("http_err", response.toString())
                }
            } catch (e: Exception) {
                Log.e("http_err_catch", e.toString())
            }
        }
    }


}
