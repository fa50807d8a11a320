package com.torvetra.ms.infrastructure.tencent.cos

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvetra.ms.infrastructure.httpService.RetrofitInstance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CosTokenModel : ViewModel() {

    fun getToken(
        name: String,
        callback: (CosToken) -> Unit
    ) {
        // The callback fires only on success; HTTP errors and exceptions are just logged, so the
        // caller never hears of a failure.
        viewModelScope.launch {
            try {

                val response = withContext(Dispatchers.IO) {
                    // The blocking execute call runs on the IO dispatcher so the main thread is
                    // not blocked.
                    RetrofitInstance.api.cosToken(name).execute()
                }

                if (response.isSuccessful) {
                    val resp: CosTokenResp? = response.body();
                    // A null body still invokes the callback, with an all-empty token.
                    callback(resp?.data ?: CosToken());
                } else {
                    Log.e("http_err", response.toString())
                }
            } catch (e: Exception) {
                Log.e("http_err_catch", e.toString());
            }
        }
    }
}
