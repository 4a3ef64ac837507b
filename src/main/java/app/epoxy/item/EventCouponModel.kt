/*
 * Wires the click handling for the coupon section of an event item. Two delayed click listeners
 * are set once, when the view is bound. They read `info` and the callbacks only when clicked, so a
 * caller can replace them after binding. The download area passes the coupon id to onLinkClick
 * only when the coupon state is NORMAL. The apply-target area sends the click either to
 * linkHandler or to downloadHandler.
 */
package app.epoxy.item

import app.bridge2.AddressCallback
import app.bridge2.OrderCallback
import app.databinding.EpoxyItemEventBinding
import app.extension.setDelayedClickListener
import app.model.response.CouponListData
import app.model.response.EventBodyData
import app.util.LinkClickCode
import app.util.toCode
import core.base.ViewBindingHolder

class EventCouponModel : ViewBindingHolder<EpoxyItemEventBinding>(EpoxyItemEventBinding::bind) {

    var info: EventBodyData? = null

    var onRetry: (() -> Unit)? = null

    var onLinkClick: ((String) -> Unit)? = null

    var linkHandler: AddressCallback? = null

    var downloadHandler: OrderCallback? = null

    override fun onViewBound() {
        with(viewBinding) {
            includeCoupon.clDownload.setDelayedClickListener {
                val coupon = info?.data?.coupon
                // A missing coupon or state ends the click with no effect, and any state other
                // than NORMAL is ignored below.
                val state = coupon?.stateEnum ?: return@setDelayedClickListener
                if (state == CouponListData.DataBean.DataState.NORMAL) {
                    coupon.id?.let { onLinkClick?.invoke(it) }
                }
            }
            includeCoupon.clApplyTarget.setDelayedClickListener {
                val coupon = info?.data?.coupon ?: return@setDelayedClickListener
                // Target "T020" passes the coupon id to linkHandler; any other target needs an
                // applyTarget link, whose type goes through toCode and LinkClickCode.of.
                if (coupon.target.code == "T020") {
                    coupon.id?.let { linkHandler?.onAddressSelected(it) }
                } else {
                    coupon.applyTarget?.link?.let {
                        val type = it.type.toCode()
                        // onOrderFailed receives the mapped code and the link value, and both
                        // trailing arguments are always null.
                        downloadHandler?.onOrderFailed(
                            LinkClickCode.of(type),
                            it.value,
                            null,
                            null
                        )
                    }
                }
            }
        }
    }
}
