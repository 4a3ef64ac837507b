package app.delivery.detail

import app.event.NavigationEvent2
import app.navigation.WebNavigationHandler
import app.tracking.PageInfo
import com.zenvarel.app.page.delivery_frag.detail.DeliveryDetailViewModel

/** The detail state as the screen reads it (`viewModel.state.x`). */
val DeliveryDetailViewModel.state: DeliveryDetailState get() = currentState()

/** The screen logs the order number while this is set; the fragment sets it again on each pause. */
var DeliveryDetailViewModel.flagLogger: Boolean
    get() = paused
    set(value) {
        paused = value
    }

/** A page's name as the screen titles it (the page's title). */
val PageInfo.pageName: String? get() = title

/** Hands a navigation event on to the activity (sendGlobalEvent). */
fun WebNavigationHandler.handle(event: NavigationEvent2) = sendGlobalEvent(event)
