/*
 * View holder for the max-discount coupon row. A tvApply click runs onCancel(false) when applied
 * and not changed, and onApply otherwise. BaseCouponDiscountModel sets these fields on each bind,
 * and the click reads them when tapped.
 */
package app.epoxy.item

import app.bridge2.WebViewCallback
import app.databinding.EpoxyItemOrderCouponMaxDiscountBinding
import app.extension.setDelayedClickListener
import core.base.ViewBindingHolder

class OrderCouponMaxDiscountModel :
    ViewBindingHolder<EpoxyItemOrderCouponMaxDiscountBinding>(EpoxyItemOrderCouponMaxDiscountBinding::bind) {


    var tracker: WebViewCallback? = null

    var applied = false
    var changed = false
    var onApply: (() -> Unit)? = null
    var onCancel: ((Boolean) -> Unit)? = null

    override fun onViewBound() {
        viewBinding.tvApply.setDelayedClickListener(
            action = {
                if (applied && !changed) {
                    onCancel?.invoke(false)
                } else {
                    onApply?.invoke()
                }
            }
        )
    }
}
