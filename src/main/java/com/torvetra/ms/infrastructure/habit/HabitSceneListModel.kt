package com.torvetra.ms.infrastructure.habit

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvetra.ms.infrastructure.httpService.RetrofitInstance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every call is tied to viewModelScope, so pending requests are cancelled when this ViewModel is
 * cleared.
 */
class HabitSceneListModel: ViewModel() {

    /**
     * 刷新数据
     */
    fun refreshData(callback: (list: HabitSceneList) -> Unit) {
        viewModelScope.launch {
            try {
                // execute() blocks the calling thread, so it runs on the IO dispatcher; the result
                // then comes back to the viewModelScope dispatcher, where the callback runs.
                val response = withContext(Dispatchers.IO) {
                    RetrofitInstance.api.habitSceneList().execute()
                }
                if (response.isSuccessful) {
                    val resp = response.body()
                    // A null body or null data still triggers the callback, with an empty
                    // HabitSceneList.
                    callback(resp?.data ?: HabitSceneList())

                } else {
                    // On an unsuccessful response the callback is never called; only a log entry
                    // is written.
                    Log.e("http_err", response.toString())
                }
            } catch (e: Exception) {
                // This also catches the CancellationException raised when the ViewModel is cleared
                // mid-request, and the callback is skipped.
                Log.e("http_err_catch", e.toString())
            }
        }
    }

    /**
     * 排序
     */
    fun sort(req: HabitSceneSortReq, callback: (resp: HabitSceneSortResp) -> Unit) {
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    RetrofitInstance.api.habitSceneSort(req).execute()
                }
                if (response.isSuccessful) {
                    val resp = response.body()
                    // A null body is replaced by a default HabitSceneSortResp, so the callback
                    // always gets a non-null value.
                    callback(resp ?: HabitSceneSortResp())
                } else {
                    Log.e("http_err", response.toString())
                }
            } catch (e: Exception) {
                Log.e("http_err_catch", e.toString())
            }
        }
    }

    /**
     * 删除
     */
    fun del(req: HabitSceneDelReq, callback: (resp: HabitSceneDelResp) -> Unit) {
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    RetrofitInstance.api.habitSceneDel(req).execute()
                }
                if (response.isSuccessful) {
                    val resp = response.body()
                    // A null body is replaced by a default HabitSceneDelResp.
                    callback(resp ?: HabitSceneDelResp())
                } else {
                    Log.e("http_err", response.toString())
                }
            } catch (e: Exception) {
                Log.e("http_err_catch", e.toString())
            }
        }
    }

    /**
     * 创建
     */
    fun create(req: HabitSceneCreateReq, callback: (resp: HabitSceneCreateResp) -> Unit) {
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    RetrofitInstance.api.habitSceneCreate(req).execute()
                }
                if (response.isSuccessful) {
                    val resp = response.body()
                    // A null body is replaced by a default HabitSceneCreateResp.
                    callback(resp ?: HabitSceneCreateResp())
                } else {
                    Log.e("http_err", response.toString())
                }
            } catch (e: Exception) {
                Log.e("http_err_catch", e.toString())
            }
        }
    }
}
