/*
 * Lets one held object answer several unrelated callback interfaces. Each override casts the
 * target to the type that call needs and delegates to it, so a target of the wrong type throws
 * ClassCastException. Kind only steers span sizes: 3 means the cart list and any other value means
 * the event page.
 */
package color

import android.os.Bundle
import androidx.fragment.app.n0_2
import app.core.l1_2
import app.core.t1_2
import com.airbnb.epoxy.EpoxyModel
import com.zenvarel.app.page.cart_frag.CartListController
import com.zenvarel.app.page.event_frag.legacy.EventPageController
import ft.ResultConsumer
import kotlin.math.pow
import yf.OnFailureListener

class CallbackAdapter(private val kind: Int, private val target: Any) : ColorAdapterTarget, n0_2,
    OnFailureListener, EpoxyModel.SpanSizeOverrideCallback,
    ResultConsumer {
    override fun a(key: Bundle?, result: String) {
        target as Function2<String, Bundle?, Unit>
        // The arguments are handed on in reverse order, result first and then key.
        target(result, key)
    }

    override fun accept(t: Any?) {
        target as Function1<Any?, Unit>
        target(t)
    }

    override fun onFailure(e: Exception) {
        target as t1_2
        l1_2.a(target, e)
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return when (kind) {
            3 -> {
                target as CartListController
                CartListController.spanSizeInsertSellers25(target, totalSpanCount, position, itemCount)
            }

            else -> {
                target as EventPageController
                EventPageController.spanSizeForEventBody(target, totalSpanCount, position, itemCount)
            }
        }
    }

    override fun transform(d: Double): Double {
        target as TransferParams
        // At or above threshold it returns (scale·d + offset)^gamma, and below it d·linearSlope;
        // e.g. with scale 1, offset 0, gamma 2 and threshold 0.5, d 0.6 gives 0.36.
        return if (d >= target.threshold) (target.scale * d + target.offset).pow(target.gamma) else d * target.linearSlope
    }
}
