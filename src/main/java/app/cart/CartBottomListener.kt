package app.cart

import app.rx.ResultConsumer
import com.airbnb.epoxy.v_2
import com.zenvarel.app.page.cart_frag.CartBottomController

/**
 * The target is cast to (Any) -> Unit in accept and to CartBottomController in e. The wrong type
 * throws ClassCastException.
 */
public class CartBottomListener(public val target: Any) : v_2.b_2, ResultConsumer {
    @Suppress("UNCHECKED_CAST")
    public override fun accept(value: Any) {
        (target as (Any) -> Unit).invoke(value)
    }

    public override fun e(
        position: Int,
        spanCount: Int,
        spanIndex: Int,
    ): Int = CartBottomController.spanSizeForMaxDiscount(target as CartBottomController, position, spanCount, spanIndex)
}
