/*
 * Adapts one stored target to two callback roles: as an RxJava consumer it casts the target to a
 * one-argument function and passes each value on, and as an Epoxy span callback it casts the same
 * target to CartBottomController.
 */
package app.cart

import io.reactivex.rxjava3.functions.Consumer as ResultConsumer
import com.airbnb.epoxy.EpoxyModel
import com.zenvarel.app.page.cart_frag.CartBottomController

public class CartBottomListener(public val target: Any) : EpoxyModel.SpanSizeOverrideCallback, ResultConsumer<Any> {
    @Suppress("UNCHECKED_CAST")
    public override fun accept(value: Any) {
        (target as (Any) -> Unit).invoke(value)
    }

    public override fun getSpanSize(
        position: Int,
        spanCount: Int,
        spanIndex: Int,
    ): Int = CartBottomController.spanSizeForMaxDiscount(target as CartBottomController, position, spanCount, spanIndex)
}
