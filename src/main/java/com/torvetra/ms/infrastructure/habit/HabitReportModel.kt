package com.torvetra.ms.infrastructure.habit

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvetra.ms.infrastructure.httpService.RetrofitInstance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

class HabitReportModel() : ViewModel() {

    /**
     * Callback runs on the main thread and only on an HTTP success; errors and exceptions are only
     * logged, so the caller never hears of a failure.
     */
    fun refreshData(id: Int, start: String, end: String, callback: (HabitReport) -> Unit) {
        viewModelScope.launch {
            try {
                val response: Response<HabitReportResp> =
                    withContext(Dispatchers.IO) {
                        // execute() blocks, so it must stay inside Dispatchers.IO rather than run
                        // on the main thread.
                        RetrofitInstance.api.habitReport(id = id, start = start, end = end).execute()
                    }
                if (response.isSuccessful) {
                    response.body().let { resp ->
                        //处理返回的数据
                        val report :HabitReport = resp?.data ?: HabitReport()
                        callback(report)
                    }
                } else {
                    Log.e("http_err", response.toString())
                }
            } catch (e: Exception) {
                // Catching Exception here also catches coroutine cancellation when the ViewModel
                // is cleared, which is then logged as an error.
                Log.e("http_err_catch", e.toString())
            }
        }
    }

    /**
     * Same flow as refreshData, with no id; an empty HabitReportList stands in for a missing body
     * or data.
     */
    fun reportList(start: String, end: String, callback: (HabitReportList) -> Unit) {
        viewModelScope.launch {
            try {
                val response: Response<HabitReportListResp> =
                    withContext(Dispatchers.IO) {
                        RetrofitInstance.api.habitReportList(start = start, end = end).execute()
                    }
                if (response.isSuccessful) {
                    response.body().let { resp ->
                        //处理返回的数据
                        val list :HabitReportList = resp?.data ?: HabitReportList()
                        callback(list)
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
