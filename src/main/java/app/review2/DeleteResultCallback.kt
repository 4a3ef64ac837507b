/*
 * Runs when the delete confirmation dialog closes, and deletes the bound review through the
 * screen's view model only on a true result.
 */
package app.review2

import android.os.Bundle
import app.model.response.UsersReviewsIsFirstData.DataBean.ReviewsBean

internal class DeleteResultCallback(private val screen: MyReviewListTabFragment, private val review: ReviewsBean) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        // A missing "isResult" key reads as false, so nothing is deleted.
        if (bundle.getBoolean("isResult", false)) {
            screen.viewModel.deleteReview(review)
        }
    }
}
