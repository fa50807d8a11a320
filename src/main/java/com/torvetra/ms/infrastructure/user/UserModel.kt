package com.torvetra.ms.infrastructure.user

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvetra.ms.entity.util.TokenManager
import com.torvetra.ms.infrastructure.httpService.RetrofitInstance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ViewModel whose calls each run on viewModelScope, so any in-flight request is cancelled when the
 * ViewModel is cleared and its callback then never fires.
 */
class UserModel : ViewModel() {
    fun get(callback: (UserEntity) -> Unit) {
        viewModelScope.launch {
            // Network and parse exceptions are caught and only logged; on any failure the callback
            // is never invoked, so callers must not wait on it.
            try {
                val response = withContext(Dispatchers.IO) {
                    // The blocking execute() runs on the IO dispatcher; the callback afterwards
                    // runs back on viewModelScope's main dispatcher, so it may touch UI.
                    RetrofitInstance.api.userInfo().execute()
                }
                if (response.isSuccessful) {
                    val resp= response.body()
                    // A 2xx reply with no body or no data still reaches the callback, as a default
                    // UserEntity, so callers cannot tell it from a real empty profile.
                    callback(resp?.data ?: UserEntity())
                } else {
                    when(response.code()){
                        // Only get() clears the stored token on 401; the other calls just log any
                        // non-2xx status.
                        401->TokenManager.clearToken()
                    }
                    Log.e("http_err", response.toString())
                }
            } catch (e: Exception) {
                Log.e("http_err_catch", e.toString())
            }
        }
    }
    fun save(req: UserSaveReq, callback: (UserSaveResp) -> Unit) {
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    RetrofitInstance.api.userSave(req).execute()
                }
                if (response.isSuccessful) {
                    // An empty body on success is replaced by a default UserSaveResp rather than
                    // skipping the callback.
                    callback(response.body() ?: UserSaveResp())
                } else {
                    Log.e("http_err", response.toString())
                }
            } catch (e: Exception) {
                Log.e("http_err_catch", e.toString())
            }
        }
    }
    fun feedback(req: FeedbackReq, callback: (FeedbackResp) -> Unit) {
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    RetrofitInstance.api.feedback(req).execute()
                }
                if (response.isSuccessful) {
                    callback(response.body() ?: FeedbackResp())
                } else {
                    Log.e("http_err", response.toString())
                }
            } catch (e: Exception) {
                Log.e("http_err_catch", e.toString())
            }
        }
    }
    fun getMessage(page: Int, limit: Int, callback: (MessageList) -> Unit) {
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    RetrofitInstance.api.getMessage(page,limit).execute()
                }
                if (response.isSuccessful) {
                    val resp= response.body()
                    // Falls back to an empty MessageList when the body or its data is null; page
                    // and limit are passed to the server unchecked.
                    callback(resp?.data ?: MessageList())
                } else {
                    Log.e("http_err", response.toString())
                }
            } catch (e: Exception) {
                Log.e("http_err_catch", e.toString())
            }
        }
    }
    fun del(callback: (UserInfoDelResp) -> Unit) {
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    RetrofitInstance.api.userDel().execute()
                }
                if (response.isSuccessful) {
                    callback(response.body() ?: UserInfoDelResp())
                } else {
                    Log.e("http_err", response.toString())
                }
            } catch (e: Exception) {
                Log.e("http_err_catch", e.toString())
            }
        }
    }
    fun pushToken(req: PushTokenReq, callback: (PushTokenResp) -> Unit) {
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    RetrofitInstance.api.pushToken(req).execute()
                }
                if (response.isSuccessful) {
                    callback(response.body() ?: PushTokenResp())
                } else {
                    Log.e("http_err", response.toString())
                }
            } catch (e: Exception) {
                Log.e("http_err_catch", e.toString())
            }
        }
    }
    fun invitedBind(req: UserInvitedBindReq, callback: (UserInvitedBindResp) -> Unit) {
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    RetrofitInstance.api.invitedBind(req).execute()
                }
                if (response.isSuccessful) {
                    callback(response.body() ?: UserInvitedBindResp())
                } else {
                    Log.e("http_err", response.toString())
                }
            } catch (e: Exception) {
                Log.e("http_err_catch", e.toString())
            }
        }
    }
}
