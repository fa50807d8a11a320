package com.torvetra.ms.infrastructure.points

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvetra.ms.entity.util.TokenManager
import com.torvetra.ms.infrastructure.httpService.RetrofitInstance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Each call launches in viewModelScope, so it is cancelled when the ViewModel is cleared and the
 * callback then never runs.
 */
class PointsModel : ViewModel() {

    // 积分商品接口
    fun goods(callback: (PointsGoodsData) -> Unit) {
        viewModelScope.launch {
            try {
                // execute() is a blocking Retrofit call, so it runs on the IO dispatcher; the
                // callback afterwards runs back on the scope's main dispatcher.
                val response = withContext(Dispatchers.IO) {
                    RetrofitInstance.api.pointsGoods().execute()
                }
                if (response.isSuccessful) {
                    val resp = response.body()
                    // A null body or null data still reaches the callback as an empty
                    // PointsGoodsData, so callers never receive null.
                    val data = if (resp != null) {
                        resp.data ?: PointsGoodsData()
                    } else {
                        PointsGoodsData()
                    }
                    callback(data)
                } else {
                    // A 401 clears the stored token; on any non-success code the callback is not
                    // called, only logged.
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

    // 积分兑换接口
    fun pay(req: PointsGoodsPayReq, callback: (PointsGoodsPayResp) -> Unit) {
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    RetrofitInstance.api.pointsPay(req).execute()
                }
                if (response.isSuccessful) {
                    val resp = response.body()
                    // A successful response with an empty body yields a default PointsGoodsPayResp
                    // rather than skipping the callback.
                    callback(resp ?: PointsGoodsPayResp())
                } else {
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

    // 积分记录
    fun records(callback: (PointsRecordsData) -> Unit) {
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    RetrofitInstance.api.pointsRecords().execute()
                }
                if (response.isSuccessful) {
                    val resp = response.body()
                    val data = if (resp != null) {
                        resp.data ?: PointsRecordsData()
                    } else {
                        PointsRecordsData()
                    }
                    callback(data)
                } else {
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
