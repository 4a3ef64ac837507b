/*
 * Routes product and review actions from a fragment to its activity's view model, with a boolean
 * flag choosing the call each time. Product loads go to either the bookmark-change call or the
 * click call. Review actions go to one of two report calls, each given the fragment's own view
 * model cast to BaseViewModel, and that cast throws ClassCastException if the view model is of
 * another type.
 */
package app.bridge2

import app.base.BaseFragment
import app.model.response.ReviewsBean
import app.mvi.BaseViewModel
import app.tracking.PageInfo
import com.zenvarel.app.base.database.table.ProductDataTable

class ActivityPageNavigator(private val fragment: BaseFragment<*, *>) : ProductCallback {

    override fun onProductLoaded(product: ProductDataTable, needTransition: Boolean, pageTrackerType: PageInfo?) {
        // An explicit tracker type wins, and only a null one falls back to the fragment's own page
        // tracker type.
        val trackerType = pageTrackerType ?: fragment.pageTrackerType
        if (needTransition) {
            // A true needTransition selects the bookmark-change call with true as its flag, while
            // false selects the plain click call.
            fragment.activityViewModel.changeProductBookmark(true, product, trackerType)
        } else {
            fragment.activityViewModel.onProductClick(product, trackerType)
        }
    }

    override fun onProductSelected(productId: String, shouldShowReview: Boolean, reviewBean: ReviewsBean?, reviewType: String, reviewId: String) {
        if (shouldShowReview) {
            // Only this branch passes the extra true argument, because the other report call takes
            // no such flag.
            fragment.activityViewModel.reportReview(fragment.viewModel as BaseViewModel, productId, true, reviewBean, reviewType, reviewId)
        } else {
            fragment.activityViewModel.reportReviewFromViewModel(fragment.viewModel as BaseViewModel, productId, reviewBean, reviewType, reviewId)
        }
    }

    /**
     * Same routing as onProductSelected but with no review bean, type or review id.
     */
    override fun onOptionChanged(id: String, shouldShowReview: Boolean) {
        if (shouldShowReview) {
            fragment.activityViewModel.reportReview(fragment.viewModel as BaseViewModel, id, true, null, null, null)
        } else {
            fragment.activityViewModel.reportReviewFromViewModel(fragment.viewModel as BaseViewModel, id, null, null, null)
        }
    }
}
