package app.coupon

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.checkout.state.PointState

@Composable
fun LazyItemScope.PointFieldItem(
    pointInput: PointState,
    presenter: OrderPaymentScreen
) {
    // The same PointState supplies both the all-points flag and the field state. Both listeners
    // report to the presenter.
    PointInfo(
        useAllPoint = pointInput.point,
        pointState = pointInput,
        inputPointListener = InputPointListener(presenter),
        useAllPointListener = UsePointListener(presenter)
    )
}
