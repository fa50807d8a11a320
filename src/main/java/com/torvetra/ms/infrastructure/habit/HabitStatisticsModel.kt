package com.torvetra.ms.infrastructure.habit

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvetra.ms.infrastructure.httpService.RetrofitInstance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Callback runs on the main thread inside viewModelScope, so pending requests end when the
 * ViewModel is cleared.
 */
class HabitStatisticsModel : ViewModel() {

    fun refreshData(id :Int , callback: (HabitStatistics?) -> Unit) {
        viewModelScope.launch{
            try {
                // execute() blocks, so it must stay on the IO dispatcher.
                val result = withContext(Dispatchers.IO) {
                    RetrofitInstance.api.habitStatistics(id).execute()
                }

                if (result.isSuccessful) {
                    val resp = result.body()
                    // A successful reply with no body or data still yields an empty
                    // HabitStatistics rather than null.
                    callback(resp?.data?: HabitStatistics())
                } else {
                    // On HTTP failure or exception the callback is never invoked.
                    Log.e("http_err", "$result")
                }
            } catch (e: Exception) {
                Log.e("http_err_catch","${e}")
            }
        }
    }
}
