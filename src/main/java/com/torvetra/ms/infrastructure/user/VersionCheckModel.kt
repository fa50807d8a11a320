package com.torvetra.ms.infrastructure.user

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvetra.ms.entity.util.TokenManager
import com.torvetra.ms.infrastructure.httpService.RetrofitInstance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Reports the version-check result through a callback and only logs failures.
 */
class VersionCheckModel: ViewModel() {

    fun check(callback: (VersionCheck) -> Unit)
    {
        viewModelScope.launch {
            try {
                // execute() blocks, so the call runs on the IO dispatcher and the callback returns
                // on the main dispatcher.
                val response = withContext(Dispatchers.IO) {
                    RetrofitInstance.api.versionCheck("ms_android", "3.1.0").execute()
                }
                if (response.isSuccessful) {
                    val resp: VersionCheckResp? = response.body()
                    // A null body or null data falls back to a default VersionCheck, which does
                    // not force an update.
                    val version = resp?.data ?: VersionCheck()
                    callback(version)
                } else {
                    // A 401 clears the stored token; the callback is never invoked on any error.
                    if (response.code() == 401) {
                        TokenManager.clearToken()
                    }

                    Log.e("http_err", response.toString())
                }
            } catch (e: Exception) {
                Log.e("http_err_catch", e.toString())
            }
        }
    }
}
