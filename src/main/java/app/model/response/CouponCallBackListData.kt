/*
 * Wraps a response whose data lists the successfully issued coupons, reusing CouponListData's item
 * type, together with optional error metadata in meta.
 */
package app.model.response

import app.model.ErrorDetail
import app.model.BaseResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CouponCallBackListData(
	val data: DataBean,
	val meta: ErrorDetail?
) : BaseResponse() {

	@Serializable
	data class DataBean(
		@SerialName("succeed_coupon")
		val succeedCoupon: List<CouponListData.DataBean> = emptyList()
	) {
		override fun toString(): String {
			return "DataBean(succeed_coupon=$succeedCoupon)"
		}
	}
}
