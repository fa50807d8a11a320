package com.torvetra.ms.infrastructure.activyty

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvetra.ms.infrastructure.httpService.RetrofitInstance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call

/**
 * The invitation reads. Each callback runs on HTTP success with the response's data (null for an
 * empty body); failures are only logged.
 */
class InvitedModel : ViewModel() {

    fun codeGet(callback: (InvitedCodeGetData?) -> Unit) {
        request({ RetrofitInstance.api.invitedCode() }) { callback(it?.data) }
    }

    fun recordGet(callback: (InvitedRecordData?) -> Unit) {
        request({ RetrofitInstance.api.invitedRecord() }) { callback(it?.data) }
    }

    fun rankGet(action: (InvitedRankData?) -> Unit) {
        request({ RetrofitInstance.api.invitedRankStar() }) { action(it?.data) }
    }

    fun invitedCountGet(callback: (InvitedCountGetInfo?) -> Unit) {
        request({ RetrofitInstance.api.invitedCountGet() }) { callback(it?.data) }
    }

    /**
     * call is a lambda, so both building the Call and executing it happen on the IO thread.
     */
    private fun <T> request(call: () -> Call<T>, callback: (T?) -> Unit) {
        viewModelScope.launch {
            try {
                // execute blocks, so it runs on IO. The callback then runs back on
                // viewModelScope's main dispatcher.
                val response = withContext(Dispatchers.IO) { call().execute() }
                if (response.isSuccessful) {
                    // A 2xx with an empty body passes null.
                    callback(response.body())
                } else {
                    Log.e("http_err", response.toString())
                }
            } catch (e: Exception) {
                // Network errors and cancellation after the ViewModel is cleared end here, and no
                // callback runs.
                Log.e("http_err_catch", e.toString())
            }
        }
    }
}
