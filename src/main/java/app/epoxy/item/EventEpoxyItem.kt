package app.epoxy.item

import app.bridge2.AddressCallback
import app.bridge2.OrderCallback
import app.model.response.EventBodyData
import cache.CashHolderProvider
import com.zenvarel.R

/**
 * The event body row: OrderItemModel in the form Epoxy generates for it, with chained setters under
 * the names the event page controller calls. The body and the height holder take part in equals
 * and hashCode; the callbacks do not.
 */
class EventEpoxyItem : OrderItemModel() {

    override fun getDefaultLayout(): Int = R.layout.epoxy_item_event

    fun useEventBodyId(): EventEpoxyItem = apply { id("eventEpoxyItem") }

    fun eventBody(eventBody: EventBodyData?): EventEpoxyItem = apply {
        onMutation()
        item = eventBody
    }

    /** The view model keeps the web view's content height across rebinds. */
    fun viewModel(viewModel: CashHolderProvider?): EventEpoxyItem = apply {
        onMutation()
        cashHolder = viewModel
    }

    fun goToBannerEvent(handler: OrderCallback?): EventEpoxyItem = apply {
        onMutation()
        clickHandler = handler
    }

    fun goToOtherFragmentEvent(handler: AddressCallback?): EventEpoxyItem = apply {
        onMutation()
        actionHandler = handler
    }

    fun onShowLoginPopup(listener: (() -> Unit)?): EventEpoxyItem = apply {
        onMutation()
        onClick = listener
    }

    /** Called with the coupon id when a downloadable coupon is tapped. */
    fun onCouponDownload(listener: ((String) -> Unit)?): EventEpoxyItem = apply {
        onMutation()
        onJsEvent = listener
    }

    override fun equals(other: Any?): Boolean =
        other === this || other is EventEpoxyItem && super.equals(other) &&
            item == other.item && cashHolder == other.cashHolder

    override fun hashCode(): Int =
        (super.hashCode() * 31 + (item?.hashCode() ?: 0)) * 31 + (cashHolder?.hashCode() ?: 0)
}
