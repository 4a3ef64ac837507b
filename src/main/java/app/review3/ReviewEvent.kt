package app.review3

import app.filter.ProductFilter
import app.model.response.MenuItemData
import app.model.response.PhotoReviewBean
import app.model.response.ReviewsBean
import app.review.filter.ReviewCategoryFilterTypeItem
import core.base.ViewEvent

/** What the review tab and the product page send to the review tab's view model. */
sealed class ReviewEvent : ViewEvent {

    /** The photo-only toggle; its nested events come from the product page. */
    object ReviewEventLoading : ReviewEvent() {
        /** The product page's product, for the tab's header. */
        data class SendReviewTotalCountToParent(val productData: MenuItemData.OptionGroup) : ReviewEvent()

        /** Reload everything from the overview on. */
        object ReviewEventLoadingFinished : ReviewEvent()
    }

    object ReviewEventMorePhotoReview : ReviewEvent()
    object ShowAllReviewsEvent : ReviewEvent()
    /** The zoom coach mark was dismissed: it is not shown again. */
    object RefreshEvent : ReviewEvent()
    data class OrderFilterEvent(val filter: ProductFilter) : ReviewEvent()
    data class ReportEvent(val productId: String, val reviewId: String, val isPhotoReview: Boolean) : ReviewEvent()
    data class ReviewImageEvent(val index: Int, val review: ReviewsBean) : ReviewEvent()
    data class SingleReviewEvent(val index: Int, val reviewList: List<PhotoReviewBean>) : ReviewEvent()
    data class TopPhotoReviewClickEvent(val position: Int, val list: List<PhotoReviewBean>) : ReviewEvent()

    sealed class Filter : ReviewEvent() {
        data class ApplyProductFilter(val filter: ProductFilter) : Filter()
        data class ApplyCategoryFilter(val item: ReviewCategoryFilterTypeItem) : Filter()
    }

    /** From the product page's fragment results (the all-reviews list, a report). */
    sealed class Request : ReviewEvent() {
        data class ReviewEventLoading(val filter: ProductFilter, val isOnlyPhotoReview: Boolean) : Request()
        object ReviewEventLoadingFinished : Request()
    }
}
