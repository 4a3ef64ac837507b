/*
 * Builds the error dialog effect from available_reason's title and text; each is null when the
 * data or the reason is missing.
 */
package delivery

import app.model.ApiResult
import app.model.response.ReviewIsAvailableData

class ProductReviewMapper(private val result: ApiResult<ReviewIsAvailableData>) : Function0<DeliveryOrderEffect.ShowErrorDialog> {
    override fun invoke(): DeliveryOrderEffect.ShowErrorDialog {

        // Casts to Success, so it must only be invoked with a successful result.
        return DeliveryOrderEffect.ShowErrorDialog((result as ApiResult.Success).data?.let {
            it.data.available_reason?.let {
                it.title
            }
        },(result as ApiResult.Success).data?.let {
            it.data.available_reason?.let {
                it.text
            }
        })
    }
}
