package ordercancel

import app.model.response.OrderCancelResponse
import app.mvi.FragmentEventViewModel

/**
 * The cancel-complete page: the request's answer and the cancelled product, from the arguments.
 */
class OrderCancelCompleteViewModel : FragmentEventViewModel() {
    var dataBean: OrderCancelResponse.DataBean? = null
    var productParentId: String? = null
}
