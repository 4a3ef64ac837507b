/*
 * Event hierarchy for review actions and tab switches; the sealed layout lets a when over
 * MainEvent2 be checked for exhaustiveness. Review delete and modify events may carry null data.
 */
package app.page

import app.model.response.UsersReviews.Reviews.ChangeReviewData
import order.coupon.OrderCouponData

sealed interface MainEvent2 {
    sealed class ReviewEvent : MainEvent2 {
        object ReviewListRefresh : ReviewEvent()
        data class DeleteReview(val changeReviewData: ChangeReviewData?) : ReviewEvent()
        data class ModifyReview(val changeReviewData: ChangeReviewData?) : ReviewEvent()
        object ReviewCancel : ReviewEvent()
        data class SelectOrderCoupon(val orderCouponData: OrderCouponData) : ReviewEvent()
    }

    sealed class TabEvent : MainEvent2 {
        object CategoryTab : TabEvent()
        object ReviewTab : TabEvent()
        data class BookMarkTab(val tabPosition:Int = 0) : TabEvent()
        /**
         * Both positions default to 0, so HomeTab() selects the first tab and first sub-tab.
         */
        data class HomeTab(val tabPosition:Int = 0, val subTabPosition:Int = 0) : TabEvent()
        object MyPageTab : TabEvent()
    }
}
