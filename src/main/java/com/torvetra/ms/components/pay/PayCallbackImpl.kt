package com.torvetra.ms.components.pay

import android.app.Activity
import android.widget.Toast
import androidx.navigation.NavHostController
import com.torvetra.ms.entity.util.EventBus
import com.torvetra.ms.infrastructure.ali.pay.PayCallback

/**
 * Both outcomes send an event, show a short toast and pop one back-stack entry; a null controller
 * skips only the pop.
 */
class PayCallbackImpl(private val context: Activity, private val navController: NavHostController?) : PayCallback {
    override fun paySuccess() {
        // The event payload is always an empty string; listeners key on the event name alone.
        EventBus.sendEvent("event_pay_success", "");
        Toast
            .makeText(context, "支付成功~", Toast.LENGTH_SHORT)
            .show()
        navController?.popBackStack()
    }
    override fun payFail() {
        EventBus.sendEvent("event_pay_fail", "");
        Toast
            .makeText(context, "支付失败", Toast.LENGTH_SHORT)
            .show()
        navController?.popBackStack()
    }
}
