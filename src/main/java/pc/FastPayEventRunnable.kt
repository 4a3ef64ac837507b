package pc

import android.app.Activity
import android.content.Intent
import app.snackbar.showFragmentMessage
import com.zenvarel.app.page.payment_act.PaymentFragment
import logging.Logger
import org.json.JSONObject

/**
 * Handles an event of the fast pay page's "BrandiPay" bridge on the main thread, as
 * WebResultRunnable does for the fast pay settings page: "complete" ends the payment with
 * RESULT_OK, "cancel" and "error" show the page's message and close it; other types are ignored.
 */
class FastPayEventRunnable(
    private val value: String,
    private val type: String,
    private val fragment: PaymentFragment
) : Runnable {

    override fun run() {
        Logger.log("eventJavaScriptHandler $type $value")
        val result = runCatching { JSONObject(value) }.getOrNull()
        val message = result?.optString("message").orEmpty()
        val activity = fragment.activity ?: return
        when (type) {
            "complete" -> activity.setResult(Activity.RESULT_OK, Intent())
            "cancel" -> if (result?.optString("code") == "USER_CANCEL" && message.isNotEmpty()) {
                fragment.showFragmentMessage(message)
            }
            "error" -> if (message.isNotEmpty()) fragment.showFragmentMessage(message)
            else -> return
        }
        activity.finish()
    }
}
