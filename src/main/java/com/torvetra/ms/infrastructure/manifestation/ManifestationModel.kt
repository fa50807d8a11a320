package com.torvetra.ms.infrastructure.manifestation

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvetra.ms.infrastructure.httpService.RetrofitInstance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Wraps the manifestation API calls. Each call runs in viewModelScope, so it is cancelled with the
 * ViewModel and the callback never fires after that.
 */
class ManifestationModel : ViewModel() {

    fun save(req: Manifestation, callback: (ManifestationSaveResp) -> Unit) {
        viewModelScope.launch {
            try {
                val resp =
                    withContext(Dispatchers.IO) { RetrofitInstance.api.manifestationSave(req).execute() }
                if (resp.isSuccessful) {
                    val res = resp.body()
                    // A successful response with an empty body still reaches the callback, as a
                    // default ManifestationSaveResp.
                    callback(res ?: ManifestationSaveResp())

                } else {
                    // On an HTTP error the callback is never called, so callers waiting on it get
                    // nothing. Only the log records the failure.
                    Log.e("http_err", resp.toString())
                }
            } catch (e: Exception) {
                // Network or parse failures are only logged and the callback is skipped. Because
                // the catch takes Exception, a cancellation is swallowed here too.
                Log.e("http_err_catch", e.toString())

            }
        }
    }

    /**
     * page starts at 1 by default and limit at 10.
     */
    fun list(page: Int = 1, limit: Int = 10, callback: (ManifestationList) -> Unit) {
        viewModelScope.launch {
            try {
                val resp =
                    withContext(Dispatchers.IO) {
                        RetrofitInstance.api.manifestationList(page, limit).execute()
                    }
                if (resp.isSuccessful) {
                    val res = resp.body()
                    // Only the data field is passed on. A missing body or missing data both become
                    // an empty ManifestationList.
                    callback(res?.data ?: ManifestationList())
                } else {
                    Log.e("http_err", resp.toString())
                }
            } catch (e: Exception) {
                Log.e("http_err_catch", e.toString())

            }
        }
    }

    fun update(req: ManifestationUpdateReq, callback: (ManifestationUpdateResp) -> Unit) {
        viewModelScope.launch {
            try {
                val resp =
                    withContext(Dispatchers.IO) { RetrofitInstance.api.manifestationUpdate(req).execute() }
                if (resp.isSuccessful) {
                    val res = resp.body()
                    callback(res ?: ManifestationUpdateResp())

                } else {
                    Log.e("http_err", resp.toString())
                }
            } catch (e: Exception) {
                Log.e("http_err_catch", e.toString())

            }
        }
    }

    fun moreTemplate(req: MoreTemplateReq, callback: (MoreTemplateResp) -> Unit) {
        viewModelScope.launch {
            try {
                val resp =
                    withContext(Dispatchers.IO) {
                        RetrofitInstance.api.expectTemplate(req).execute()
                    }
                if (resp.isSuccessful) {
                    val res = resp.body()
                    callback(res ?: MoreTemplateResp())

                } else {
                    Log.e("http_err", resp.toString())
                }
            } catch (e: Exception) {
                Log.e("http_err_catch", e.toString())

            }
        }
    }

    fun aiTemplate(req: AITemplateReq, callback: (AITemplateResp) -> Unit) {
        viewModelScope.launch {
            try {
                val resp =
                    withContext(Dispatchers.IO) { RetrofitInstance.api.aiTemplate(req).execute() }
                if (resp.isSuccessful) {
                    val res = resp.body()
                    callback(res ?: AITemplateResp())

                } else {
                    Log.e("http_err", resp.toString())
                }
            } catch (e: Exception) {
                Log.e("http_err_catch", e.toString())

            }
        }
    }
}
