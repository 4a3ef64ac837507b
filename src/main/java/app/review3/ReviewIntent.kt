/*
 * Declares the events a review screen can raise, in three sealed groups: taps and commands on
 * reviews, filter changes, and pushes of product or filter data. Because every group is sealed, a
 * when over any of them is checked for exhaustiveness.
 */
package app.review3

import app.filter.ProductFilter
import app.model.response.MenuItemData
import app.model.response.PhotoReviewBean
import app.model.response.ReviewsBean
import app.review.filter.ReviewCategoryFilterItem
import core.base.ViewEvent

sealed class ReviewIntent : ViewEvent {

    sealed class ReviewAction : ReviewIntent() {

        data class ReviewImage(val selectIndex: Int,
                               val selectReviewData: ReviewsBean) : ReviewAction()

        object DismissImage : ReviewAction()

        data class Report(val productId: String, val reviewId: String, val isPhotoReview: Boolean) : ReviewAction()

        object ReloadReviews : ReviewAction()

        object ResetFilters: ReviewAction()

        object OpenProductReviews : ReviewAction()

        /**
         * isSingleReview defaults to true, so a sender that leaves it out marks the event as a
         * single review.
         */
        data class SingleReview(val selectIndex: Int, val isSingleReview: Boolean = true, val reviews: List<PhotoReviewBean>) : ReviewAction()

        /**
         * Same index-and-list payload as SingleReview, but without the flag.
         */
        data class TopPhotoReview(val selectIndex: Int, val reviews: List<PhotoReviewBean>) : ReviewAction()

        data class OrderFilter(val productFilter: ProductFilter) : ReviewAction()

    }

    /**
     * Filter  관련 Intents
     */
    sealed class FilterIntent : ReviewIntent() {

        data class ReviewFilterChange(val reviewCategoryFilterTypeItem: ReviewCategoryFilterItem) : FilterIntent()
        /**
         * Holds the same ProductFilter type as ReviewAction.OrderFilter, so an order change can be
         * sent from either group.
         */
        data class OrderFilterChange(val productFilter: ProductFilter) : FilterIntent()

    }

    sealed class ReviewDataUpdate : ReviewIntent() {

        data class ProductData(val productData: MenuItemData.OptionGroup) : ReviewDataUpdate()

        data class FilterAndReviewData(
            val isOnlyPhotoReview: Boolean,
            val productFilter: ProductFilter,
        ) : ReviewDataUpdate()

        object EmptyDataUpdate: ReviewDataUpdate()

    }
}
