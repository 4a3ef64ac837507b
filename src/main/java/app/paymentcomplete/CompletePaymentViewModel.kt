/*
 * View model for the payment-complete screen. loadData launches CheckoutCompleteRequest, which
 * reads checkoutApi, checkOutId and the optional tracking events from here and, on success, calls
 * getHeaderData to refresh the header counts and user meta. All screen state lives in a
 * HeaderState of four holders, built by initialState and reset by initialData.
 */
package app.paymentcomplete

import analytics2.AnalyticsEvent
import analytics2.TrackingEvent
import androidx.lifecycle.viewModelScope
import app.inquiry.data.CouponApi
import app.inquiry.data.OrderApi
import app.mvi.FragmentEventViewModel
import core.base.ViewEvent
import core.base.ViewState
import kotlinx.coroutines.launch
import summary.HeaderState
import java.util.ArrayList

class CompletePaymentViewModel(
    val checkoutApi: OrderApi,
    val pageRepository: CouponApi,
    val checkOutId: String,
    val trackingData: TrackingEvent.ClickEvent.OrderEvent.OrderCompleteEvent?,
    val items: ArrayList<TrackingEvent.ClickEvent.OrderEvent.OrderDetailCompleteEvent>?,
    val appsFlyerData: AnalyticsEvent.PurchaseEvent?,
) : FragmentEventViewModel() {
    /**
     * The cast expects state() to hold the HeaderState built by initialState.
     */
    val uiState: HeaderState = state() as HeaderState

    override fun initialState(): ViewState = HeaderState(
        checkoutComplete = mutableBrandiStateOf(null),
        cartCount = mutableBrandiStateOf(0),
        couponCount = mutableBrandiStateOf(0),
        point = mutableBrandiStateOf(0)
    )

    override fun isComposeViewModel(): Boolean = true
    override fun isEmpty(itemCount: Int): Boolean = itemCount == 0

    override fun handleEvents(event: ViewEvent) {
        super.handleEvents(event)
    }

    /**
     * Puts every holder back to the values initialState uses: no order detail and zero counts.
     */
    override fun initialData() {
        with(uiState) {
            checkoutComplete.sendState { null }
            cartCount.sendState { 0 }
            couponCount.sendState { 0 }
            point.sendState { 0 }
        }
    }

    override fun loadData() {
        viewModelScope.launch { CheckoutCompleteRequest(this@CompletePaymentViewModel).run() }
    }

    // Loads the user meta and the header counts in parallel.
    fun getHeaderData() {
        // The meta fetch sends its result to the tracker and its errors to setErrorState.
        viewModelScope.launch { UsersSelfMetaFetch(this@CompletePaymentViewModel).run() }
        viewModelScope.launch { getCartCount() }
        viewModelScope.launch { getPoint() }
        viewModelScope.launch { getCouponsCount() }
    }
}
