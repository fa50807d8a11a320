package com.torvetra.ms.infrastructure.profile

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvetra.ms.infrastructure.httpService.RetrofitInstance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Each call runs in viewModelScope, so pending requests are cancelled when the ViewModel is
 * cleared and their callbacks never fire.
 */
class ProfileModel : ViewModel() {

    fun refreshData(callback: (Profile) -> Unit) {
        viewModelScope.launch {
            try {
                // execute() blocks the calling thread, so it is moved to the IO dispatcher, while
                // the callback still runs on the launching dispatcher.
                val response = withContext(Dispatchers.IO) {
                    RetrofitInstance.api.profile().execute()
                }

                if (response.isSuccessful) {
                    val resp = response.body();
                    // A missing body or missing data yields an empty Profile, so the callback
                    // still receives a value.
                    val data = resp?.data ?: Profile()
                    callback(data)
                } else {
                    Log.e("http_err", response.toString())
                }
            } catch (e: Exception) {
                Log.e("http_err_catch", e.toString())
            }
        }
    }

    fun save(req: Profile, callback: (ProfileSaveResp) -> Unit) {
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    RetrofitInstance.api.profileSave(req).execute()
                }

                if (response.isSuccessful) {
                    val resp = response.body();
                    // An empty body is replaced by a default ProfileSaveResp, so callers must
                    // check code and msg themselves.
                    callback(resp ?: ProfileSaveResp())
                } else {
                    Log.e("http_err", response.toString())
                    // A failed save reaches the caller as a default reply, whose code is not 200.
                    callback(ProfileSaveResp())
                }
            } catch (e: Exception) {
                Log.e("http_err_catch", e.toString())
                callback(ProfileSaveResp())
            }
        }
    }
}
