/*
 * Single-target adapter. Its span size delegates to the cart bottom controller, its success
 * callback passes a nullable Boolean to RemoteConfigManager.a, and its transform applies the
 * holder's output transfer.
 */
package color

import com.airbnb.epoxy.EpoxyModel
import com.google.firebase.perf.config.RemoteConfigManager
import com.zenvarel.app.page.cart_frag.CartBottomController
import yf.OnSuccessListener

class CartBottomAdapter(private val target: Any) :
    ColorAdapterTarget,
    OnSuccessListener<Any?>,
    EpoxyModel.SpanSizeOverrideCallback {

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        target as CartBottomController
        return CartBottomController.spanSizeForDiscount(target, totalSpanCount, position, itemCount)
    }

    override fun transform(d: Double): Double {
        target as TransferFunctionHolder
        // The clamp runs after the transfer, so outputs outside min..max collapse to the bounds;
        // e.g. with max 1, an output of 1.3 becomes 1.
        return target.outputTransfer.transform(d).coerceIn(target.min, target.max)
    }

    override fun onSuccess(it: Any?) {
        target as RemoteConfigManager
        RemoteConfigManager.a(target, it as Boolean?)
    }
}
