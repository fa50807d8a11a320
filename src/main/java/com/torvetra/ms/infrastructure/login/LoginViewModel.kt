package com.torvetra.ms.infrastructure.login

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvetra.ms.infrastructure.httpService.RetrofitInstance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginViewModel : ViewModel() {

    fun attemptLogin(phone: String, code: String, callback: (LoginResp?) -> Unit) {
        viewModelScope.launch {
            try {
                // Arguments are positional: code comes first, then phone, matching the LoginReq
                // field order.
                val loginRequest=LoginReq(code,phone)
                // execute() blocks, so the call runs on the IO dispatcher rather than the main
                // thread.
                val response = withContext(Dispatchers.IO) {
                    RetrofitInstance.passportApi.login(loginRequest).execute()
                }
                // On a non-2xx status or a thrown exception the callback gets null, as for an
                // empty body.
                if (response.isSuccessful) {
                    var resp =response.body()
                    // The callback may receive null when the body is empty.
                    callback(resp)
                } else {
                    callback(null)
                }
            } catch (e: Exception) {
                callback(null)
            }
        }
    }

    fun getPhoneCode(phone: String, callback: (PhoneCodeResp?) -> Unit) {
        viewModelScope.launch {
            try {
                val phoneCodeRequest= PhoneCodeReq("business_ms",phone)
                val response = withContext(Dispatchers.IO) {
                    RetrofitInstance.passportApi.phoneCode(phoneCodeRequest).execute()
                }
                if (response.isSuccessful) {
                    var resp =response.body()
                    callback(resp)
                } else {
                    callback(null)
                }
            } catch (e: Exception) {
                Log.e("s",e.toString())
                callback(null)
            }
        }
    }
}
