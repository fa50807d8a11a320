package com.torvetra.ms.infrastructure.businessCard

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvetra.ms.entity.util.TokenManager
import com.torvetra.ms.infrastructure.httpService.RetrofitInstance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BusinessCardModel : ViewModel() {

    fun save(req: BusinessCardSaveReq, callback: (BusinessCardSaveResp) -> Unit) {
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    RetrofitInstance.api.businessCard(
                        req
                    ).execute()
                }
                if (response.isSuccessful) {
                    var resp: BusinessCardSaveResp? = response.body()
                    // A null body still reaches the callback as a default response with code 0 and
                    // an empty msg.
                    return@launch callback(resp ?: BusinessCardSaveResp())
                } else {
                    // A 401 clears the stored token, and the callback is not invoked for this or
                    // any other failure.
                    if (response.code() == 401) {
                        TokenManager.clearToken()
                    }

                    Log.e("http_err", response.toString())
                }
            } catch (e: java.lang.Exception) {
                // Network or parsing exceptions are logged only, so the caller gets no callback.
                Log.e("http_err_catch", e.toString())
            }
        }
    }
}
