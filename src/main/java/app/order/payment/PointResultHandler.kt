/*
 * Handles the fetch results. A success carrying PointData stores that data with an empty point
 * input, and an error sets the view model's error state.
 */
package app.order.payment

import androidx.compose.ui.text.input.TextFieldValue
import app.model.ApiResult
import app.model.response.PointData
import kotlinx.coroutines.flow.FlowCollector

class PointResultHandler(private val viewModel: OrderPaymentViewModel) : FlowCollector<Any?> {
    override suspend fun emit(item: Any?) {
        if (item is ApiResult.Success<*>) {
            val res = item.data as? PointData
            res?.let {
                val pointValue2 = TextFieldValue()
                viewModel.updatePointInfo(usePoint = pointValue2, pointData = it.data)
            }
            // Loading is disabled on every success, even when the data is not PointData.
            viewModel.enableMoreToLoad(false)
        } else if (item is ApiResult.Error) {
            viewModel.setErrorState(item)
        }
    }
}
