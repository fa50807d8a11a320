package com.torvetra.ms.infrastructure.focus

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvetra.ms.infrastructure.httpService.RetrofitInstance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Each query launches independently, so repeated calls can deliver callbacks in any order; the
 * latest request is not guaranteed to answer last.
 */
class FocusStatisticsModel : ViewModel() {

    fun overview(callback: (FocusStatisticsOverview) -> Unit) {
        /**
         * Query Focus overview
         */
        viewModelScope.launch {
            try {
                // The blocking execute() runs on the IO dispatcher so the network call stays off
                // the main thread; the launch itself runs on viewModelScope's main dispatcher, so
                // the callback is invoked on the main thread.
                val response: Response<FocusStatisticsOverviewResp> = withContext(Dispatchers.IO) {
                    RetrofitInstance.api.focusOverview().execute()
                }
                if (response.isSuccessful) {
                    // A successful response with a missing body or null data still calls back,
                    // with a default-constructed overview, so callers cannot tell "no data" from
                    // an empty result.
                    callback(response.body()?.data ?: FocusStatisticsOverview())
                } else {
                    // On a non-2xx status the callback is never invoked; callers waiting on it get
                    // nothing and must not depend on it firing.
                    Log.e("http_err", response.toString())
                }
            } catch (e: Exception) {
                // Any exception, including network failure, is only logged and the callback is
                // skipped. Because viewModelScope is cancelled when the ViewModel is cleared, a
                // cancellation here is also swallowed by this catch.
                Log.e("http_err_catch", e.toString())
            }
        }
    }

    /**
     * start and end are passed through unchanged; their format is whatever the API expects, and no
     * check is made here.
     */
    fun statisticsHabit(
        start: String,
        end: String,
        callback: (FocusStatisticsHabit) -> Unit,
    ) {
        /**
         * Query Focus usage habit statistics
         */
        viewModelScope.launch {
            try {
                val response =
                    withContext(Dispatchers.IO) {
                        RetrofitInstance.api.focusStatisticsHabit(
                            start = start,
                            end = end
                        ).execute()
                    }
                if (response.isSuccessful) {
                    callback(response.body()?.data ?: FocusStatisticsHabit())
                } else {
                    Log.e("http_err", response.toString())
                }
            } catch (e: Exception) {
                Log.e("http_err_catch", e.toString())
            }
        }
    }

    fun statisticsPeriodOfTime(
        start: String,
        end: String,
        callback: (FocusStatisticsPeriodOfTIme) -> Unit,
    ) {
        /**
         * Query statistics by time period
         */
        viewModelScope.launch {
            try {
                val response =
                    withContext(Dispatchers.IO) {
                        RetrofitInstance.api.focusStatisticsPeriodTime(
                            start = start,
                            end = end
                        ).execute()
                    }
                if (response.isSuccessful) {
                    callback(response.body()?.data ?: FocusStatisticsPeriodOfTIme())
                } else {
                    Log.e("http_err", response.toString())
                }
            } catch (e: Exception) {
                Log.e("http_err_catch", e.toString())
            }
        }
    }

    fun statisticsMonthTime(
        start: String,
        end: String,
        callback: (FocusStatisticsMonthTime) -> Unit,
    ) {
        /**
         * Query statistics by month time period
         */
        viewModelScope.launch {
            try {
                val response =
                    withContext(Dispatchers.IO) {
                        RetrofitInstance.api.focusStatisticsMonthTime(
                            start = start,
                            end = end
                        ).execute()
                    }
                if (response.isSuccessful) {
                    callback(response.body()?.data ?: FocusStatisticsMonthTime())
                } else {
                    Log.e("http_err", response.toString())
                }
            } catch (e: Exception) {
                Log.e("http_err_catch", e.toString())
            }
        }
    }

    fun statisticsYearTime(
        start: String,
        end: String,
        callback: (FocusStatisticsYearTime) -> Unit,
    ) {
        /**
         * Query statistics by year time period
         */
        viewModelScope.launch {
            try {
                val response =
                    withContext(Dispatchers.IO) {
                        RetrofitInstance.api.focusStatisticsYearTime(
                            start = start,
                            end = end
                        ).execute()
                    }
                if (response.isSuccessful) {
                    callback(response.body()?.data ?: FocusStatisticsYearTime())
                } else {
                    Log.e("http_err", response.toString())
                }
            } catch (e: Exception) {
                Log.e("http_err_catch", e.toString())
            }
        }
    }
}
