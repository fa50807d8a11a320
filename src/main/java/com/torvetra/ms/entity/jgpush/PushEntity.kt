package com.torvetra.ms.entity.jgpush

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.ups.JPushUPSManager
import com.torvetra.ms.entity.util.TokenManager
import com.torvetra.ms.infrastructure.user.PushTokenReq
import com.torvetra.ms.infrastructure.user.UserModel

class PushEntity {
    companion object{
        fun init(context: Context) {
            // Nothing is registered for push until a token check passes, so a signed-out user gets
            // no push registration.
            if (!TokenManager.checkToken()) {
                return
            }
            val user = UserModel()
            // The cast throws ClassCastException unless the caller passes an Activity, because the
            // permission request needs one.
            requestNotificationPermission(context as Activity)
            JPushUPSManager.registerToken(context, "YOUR_JPUSH_APPKEY", null, "") { resultData ->
                Log.e("initOk", resultData.toString())
                // The token is sent to the server only when returnCode is 0; any other result is
                // logged and dropped.
                if (resultData.returnCode == 0) {
                    val token = resultData.token
                    user.pushToken(PushTokenReq(2, token)) {}
                }
            }
            // This runs before the registration callback fires, so the registration ID may still
            // be empty here.
            Log.e("getRegistrationID", JPushInterface.getRegistrationID(context).toString())
        }

        fun requestNotificationPermission(activity: Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val permission = Manifest.permission.POST_NOTIFICATIONS
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    // Request code 1 is what the activity sees in onRequestPermissionsResult. On
                    // Android 13 and above, if the user denies, notifications stay hidden even
                    // though a push token is still sent.
                    ActivityCompat.requestPermissions(activity, arrayOf(permission), 1)
                } else {
                    // 权限已经被授予
                    println("Notification permission already granted")
                }
            } else {
                // 对于低于 Tiramisu 的版本，不需要请求通知权限
                println("No need to request notification permission")
            }
        }
    }
}
