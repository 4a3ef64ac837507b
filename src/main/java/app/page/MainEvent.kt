/*
 * Defines the closed set of events the main screen handles. ActionEvent covers callbacks such as
 * refresh, reset, review changes and coupon selection, and TabEvent asks for a GnbMenu tab switch.
 */
package app.page

import app.model.response.UsersReviewsIsFirstData
import order.coupon.OrderCouponData

sealed interface MainEvent {

    // 이벤트 Callback
    sealed class ActionEvent : MainEvent {
        object RefreshEvent : ActionEvent()
        object ResetEvent : ActionEvent()

        data class ModifyReview(val changeReviewData: UsersReviewsIsFirstData.DataBean.ReviewsBean? = null) : ActionEvent()
        data class DeleteReview(val changeReviewData: UsersReviewsIsFirstData.DataBean.ReviewsBean? = null) : ActionEvent()
        data class SelectOrderCoupon(val orderCouponData: OrderCouponData) :
            ActionEvent()
    }

    // 탭 이동
    sealed class TabEvent : MainEvent {
        /**
         * In TabEventCoroutine, a tabPosition of -1 means no inner tab is selected. A negative
         * subTabPosition becomes 0, and isClearStack set to true clears the stack after the
         * switch.
         */
        data class GnbMenu(
            val gnbMenu: app.page.GnbMenu,
            val tabPosition: Int = -1,
            val subTabPosition: Int = 0,
            val isClearStack: Boolean = true
        ) : TabEvent()
    }
}
