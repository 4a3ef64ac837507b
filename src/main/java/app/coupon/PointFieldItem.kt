/*
 * A lazy-list item for the point field that shows the point value and state from PointState. Typed
 * amounts go to the presenter through InputPointListener and the use-all toggle through
 * UsePointListener.
 */
package app.coupon

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.checkout.state.PointState
import order.discount.PointInfo

@Composable
fun LazyItemScope.PointFieldItem(
    pointInput: PointState,
    presenter: OrderPaymentScreen
) {
    PointInfo(
        point = pointInput.point,
        pointState = pointInput,
        pointInputListener = InputPointListener(presenter),
        useAllPointListener = UsePointListener(presenter)
    )
}
