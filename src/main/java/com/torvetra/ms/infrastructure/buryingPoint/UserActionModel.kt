package com.torvetra.ms.infrastructure.buryingPoint

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvetra.ms.infrastructure.httpService.RetrofitInstance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/*
 * @doc 埋点模型
 */
class UserActionModel : ViewModel() {

    /**
     * Shared instance created outside any ViewModelProvider, so its scope is cancelled only if
     * something calls clear on it.
     */
    companion object {
        var instance: UserActionModel = UserActionModel()
    }

    fun submit(req: UserActionSubmitReq) {
        viewModelScope.launch {
            try {
                // The blocking execute call runs on the IO dispatcher so the main thread never
                // waits on the network.
                val response = withContext(Dispatchers.IO) {
                    RetrofitInstance.api.userAction(
                        req
                    ).execute()
                }
                // The response body is read but never passed back; failures are only logged, never
                // rethrown.
                if (response.isSuccessful) {
                    var resp: UserActionSubmitResp? = response.body()
                } else {
                    Log.e("http_err", response.toString())
                }
            } catch (e: java.lang.Exception) {
                Log.e("http_err_catch", e.toString())
            }
        }
    }
}
