/*
 * Models a serializable response holding a user's bookmark, coupon, review and purchase figures,
 * plus order totals broken down by category. The body sits beside a nullable meta error detail,
 * and nested classes expose camelCase getters that read straight from the snake_case serialized
 * fields.
 */
package app.model.response

import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.Serializable

@Serializable
data class UsersAddInfoData(
    val data: DataBean,
    val meta: ErrorDetail?
) : BaseResponse() {

    @Serializable
    data class DataBean(
        val seller_bookmark_count: Int? = 0,
        val coupon_count: Int?= 0,
        val writable_review_count: Int? = null,
        val last_purchase_time: Long?= 0L,
        val order_info: OrderInfoBean? = null
    ) {
        /**
         * Unlike the other counts, writable_review_count defaults to null, so this getter returns
         * null when the field is absent.
         */
        val writableReviewCount: Int? get() = writable_review_count
        val orderInfo: OrderInfoBean? get() = order_info
    }

    /**
     * Every field has a default, so any missing total decodes as zero and a missing category list
     * decodes as empty.
     */
    @Serializable
    data class OrderInfoBean(
        val total_quantity:Int = 0,
        val total_count:Int = 0,
        val total_price:Double = 0.0,
        val total_order_complete_count:Int = 0,
        val total_order_complete_quantity:Int = 0,
        val total_order_complete_price:Double = 0.0,
        val total_order_detail_count:Int = 0,
        val total_order_detail_cancel_count:Int = 0,
        val total_dawn_delivery_count:Int = 0,
        val total_evening_delivery_count:Int = 0,
        val category_info: List<CategoryInfoBean> = listOf()
    ) {
        val totalOrderCompleteCount: Int get() = total_order_complete_count
        val totalOrderCompletePrice: Double get() = total_order_complete_price
        val categoryInfo: List<CategoryInfoBean> get() = category_info


        /**
         * id and name may be null, and order_detail_count falls back to 0 when it is missing.
         */
        @Serializable
        data class CategoryInfoBean(
            val id: String?=null,
            val name: String?=null,
            val order_detail_count:Int = 0
        ) {
            val orderDetailCount: Int get() = order_detail_count
        }
    }
}
