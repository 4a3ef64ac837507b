/*
 * Each builder wraps one new row model and forwards its setters to it. The matching ModelCollector
 * extension creates a builder, runs the caller's block on it and then adds the model to the
 * collector. The model is added only after the block returns, so every setting made inside the
 * block is in place before Epoxy sees the row.
 */
package cartitem

import app.bridge2.WebViewCallback
import app.epoxy.item.CartBottomTitleEpoxyItemModel
import app.epoxy.item.OrderCouponDiscountEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.ModelCollector
import epoxy.CartDiscountCouponEpoxyItem_

// The cart bottom sheet's model builders (what Epoxy generates for a controller's DSL), over the
// generated models of the sheet's rows.

/** The collapsed sheet's bar: the amount to pay; a tap opens the sheet. */
class CartBottomTotalEpoxyItemBuilder(val model: CartBottomTitleEpoxyItemModel = CartBottomTitleEpoxyItemModel()) {
    fun useDefaultId() { model.withFixedId() }
    fun setTotalPrice(price: Double) { model.price(price) }
    fun setListener(listener: (Boolean) -> Unit) { model.onClick(listener) }
}

inline fun ModelCollector.cartBottomTotalEpoxyItem(init: CartBottomTotalEpoxyItemBuilder.() -> Unit) {
    add(CartBottomTotalEpoxyItemBuilder().apply(init).model)
}

/** The open sheet's "apply the best coupons" row. */
class OrderCouponDiscountEpoxyModelBuilder(val model: OrderCouponDiscountEpoxyModel = OrderCouponDiscountEpoxyModel()) {
    fun id(id: CharSequence) { model.id(id) }
    fun setBottomSheet() { model.isBottomSheet() }
    /**
     * Builder names need not match the model fields they write: isEnabled sets couponAvailable.
     */
    fun isEnabled(enabled: Boolean) { model.couponAvailable = enabled }
    fun couponApplied(applied: Boolean) { model.applied = applied }
    fun changed(changed: Boolean) { model.changed = changed }
    fun onApply(onApply: () -> Unit) { model.onApply = onApply }
    fun onCancel(onCancel: (Boolean) -> Unit) { model.onCancel = onCancel }
    fun tracker(tracker: WebViewCallback?) { model.tracker = tracker }
    /**
     * Hands the grid's span decision for this row to the caller's callback.
     */
    fun spanSizeOverride(callback: EpoxyModel.SpanSizeOverrideCallback) { model.spanSizeOverride(callback) }
}

inline fun ModelCollector.orderCouponDiscountEpoxyModel(init: OrderCouponDiscountEpoxyModelBuilder.() -> Unit) {
    add(OrderCouponDiscountEpoxyModelBuilder().apply(init).model)
}

/** The sheet's price summary: list total, product and coupon discounts, amount to pay. */
class CartDiscountCouponEpoxyItemBuilder(val model: CartDiscountCouponEpoxyItem_ = CartDiscountCouponEpoxyItem_()) {
    fun id(id: CharSequence) { model.id(id) }
    fun setBottomSheet() { model.bottomSheet() }
    /**
     * These setters write fields under other names: totalPrice fills totalOriginalPrice,
     * discountedTotal fills totalDiscountPrice and productPriceSum fills sellerDiscountPrice.
     * Check the field before reusing a name.
     */
    fun totalPrice(price: Double) { model.totalOriginalPrice = price }
    fun discountedTotal(price: Double) { model.totalDiscountPrice = price }
    fun productPriceSum(price: Double) { model.sellerDiscountPrice = price }
    fun couponDiscount(price: Double) { model.couponDiscountPrice = price }
    /**
     * Unlike its neighbours, the payable amount goes through the model's own setter rather than a
     * field.
     */
    fun payableAmount(price: Double) { model.payableAmount(price) }
    fun isAppliedCoupon(applied: Boolean) { model.isAppliedCoupon = applied }
    /**
     * warningShown sets isChangedProduct and hasMemberCoupon sets isHaveCoupon.
     */
    fun warningShown(changed: Boolean) { model.isChangedProduct = changed }
    fun hasMemberCoupon(has: Boolean) { model.isHaveCoupon = has }
    fun spanSizeOverride(callback: EpoxyModel.SpanSizeOverrideCallback) { model.spanSizeOverride(callback) }
}

inline fun ModelCollector.cartDiscountCouponEpoxyItem(init: CartDiscountCouponEpoxyItemBuilder.() -> Unit) {
    add(CartDiscountCouponEpoxyItemBuilder().apply(init).model)
}
