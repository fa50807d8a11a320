package com.torvetra.ms.infrastructure.ali.pay

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvetra.ms.infrastructure.httpService.RetrofitInstance
import com.torvetra.ms.infrastructure.vip.GoodListResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OrderModel : ViewModel() {

    fun orderCreate(req: OrderCreateReq, callback: (OrderCreateResp) -> Unit) {
        // The work is tied to viewModelScope and is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            try {
                // The blocking execute() call runs on the IO dispatcher so the main thread is
                // never blocked; the result comes back on the main dispatcher.
                val response = withContext(Dispatchers.IO) {
                    RetrofitInstance.api.orderCreate(req).execute()
                }

                if (response.isSuccessful) {
                    val resp = response.body()
                    // A successful response with an empty body still invokes the callback, with a
                    // default-constructed response object.
                    callback(resp ?: OrderCreateResp())
                } else {
                    Log.e("http_err", response.toString())
                }
            } catch (e: Exception) {
                Log.e("http_err_catch", e.toString())
            }
        }
    }

    fun goodList(callback: (GoodListResp) -> Unit) {
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    RetrofitInstance.api.goodList().execute()
                }

                if (response.isSuccessful) {
                    val resp = response.body()
                    callback(resp ?: GoodListResp())
                } else {
                    Log.e("http_err", response.toString())
                }
            } catch (e: Exception) {
                Log.e("http_err_catch", e.toString())
            }
        }
    }

    fun payInfo(req: OrderPayReq, callback: (OrderPayResp) -> Unit) {
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    RetrofitInstance.payCenterApi.pay(req).execute()
                }

                if (response.isSuccessful) {
                    val resp = response.body()
                    callback(resp ?: OrderPayResp())
                } else {
                    Log.e("http_err", response.toString())
                }
            } catch (e: Exception) {
                Log.e("http_err_catch", e.toString())
            }
        }
    }
}
