/*
 * Its continuation turns a Bundle task result into a string or a specific IOException. Its other
 * callbacks for span size, success and transfer each cast the same target. Kind only affects
 * onSuccess: 1 hands the value to l1_2.a as a Void, and any other value calls the target as a
 * function.
 */
package color

import android.os.Bundle
import android.util.Log
import app.core.l1_2
import app.core.t1_2
import com.airbnb.epoxy.EpoxyModel
import com.zenvarel.app.page.cart_frag.CartListController
import java.io.IOException
import kotlin.math.pow
import yf.Continuation
import yf.OnSuccessListener
import yf.Task

class ListenerAdapter(
    private val kind: Int,
    private val target: Any
) : ColorAdapterTarget, OnSuccessListener<Any?>, Continuation<Any?, Any?>, EpoxyModel.SpanSizeOverrideCallback {
    override fun then(task: Task<Any?>): Any? {
        // A null Bundle is treated as no answer at all.
        val success = task.getResult(IOException::class.java) as Bundle?
        if (success == null) {
            throw IOException("SERVICE_NOT_AVAILABLE")
        } else {
            // Keys are checked in order: registration_id, then unregistered, then error. The first
            // present string wins, so a Bundle holding both an id and an error still returns the
            // id.
            val registrationId = success.getString("registration_id")
            if (registrationId == null) {
                val unregistered = success.getString("unregistered")
                if (unregistered == null) {
                    var error = success.getString("error")
                    // An error value of RST is reported as INSTANCE_ID_RESET, and any other error
                    // text becomes the exception message unchanged.
                    if ("RST".equals(error)) {
                        throw IOException("INSTANCE_ID_RESET")
                    } else if (error != null) {
                        throw IOException(error)
                    } else {
                        Log.w(
                            "FirebaseMessaging",
                            "Unexpected response: $success", Throwable()
                        )
                        throw IOException("SERVICE_NOT_AVAILABLE")
                    }
                } else {
                    return unregistered
                }
            } else {
                return registrationId
            }
        }
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        target as CartListController
        return CartListController.spanSizeInsertSellers23(target, totalSpanCount, position, itemCount)
    }

    override fun onSuccess(t: Any?) {
        when (kind) {
            1 -> {
                target as t1_2
                l1_2.a(target, t as Void?)
            }

            else -> {
                target as Function1<Any?, Unit>
                target(t)
            }
        }
    }

    override fun transform(d: Double): Double {
        target as TransferParams
        // The cut point is threshold·linearSlope. Above it the shifted power is undone, and below
        // it the line is undone; e.g. slope 2, linearOffset 0.1 and d 0.3 give (0.3 − 0.1) / 2 =
        // 0.1.
        if (d >= target.threshold * target.linearSlope) {
            return ((d - target.powerOffset).pow(1.0 / target.gamma) - target.offset) / target.scale
        }
        return (d - target.linearOffset) / target.linearSlope
    }
}
