/*
 * Posts a caller-built JSON body through the repository, wraps the resulting flow with the view
 * model's loading dialog and system-error handling, and collects each result. On success, every
 * succeeded coupon is reported twice: once through the tracker's coupon payload and once as a
 * Braze event. After that, the view model state moves to the loading success state. An error
 * result becomes the coupon-list error state.
 */
package com.zenvarel.app.page

import app.model.response.CouponCallBackListData
import com.braze.models.outgoing.BrazeProperties as AppboyProperties
import com.google.gson.JsonObject
import java.util.Date
import app.model.ApiResult
import app.model.response.CouponListData

class PostCouponsMultipleDownload(
    private val viewModel: NoScreenRequestViewModel,
    private val requestBody: JsonObject,
    private val source: String?
) {

    suspend operator fun invoke() {
        val service = viewModel.repository.postEventLog(requestBody)
        val loading = viewModel.dialogLoading(service)
        val result = viewModel.systemError(loading)

        result.collect { it.run {
            when (this) {
                is ApiResult.Success<*> -> {
                    (data as CouponCallBackListData?)?.data?.succeedCoupon?.forEach { couponDataBean ->
                        // A fixed-price coupon reports its amount as is, any other sale type as a rounded rate
                        val couponType = if (couponDataBean.sale?.typeSale == CouponListData.DataBean.SaleBean.TYPE_SALE.PRICE) (couponDataBean.sale?.value ?: "").toString() else null
                        // Exactly one of couponType and couponRate is non-null; the rate is
                        // rounded to no decimals, so 15.6 becomes "16", and a missing value gives
                        // an empty string.
                        val couponRate = if (couponDataBean.sale?.typeSale != CouponListData.DataBean.SaleBean.TYPE_SALE.PRICE) (couponDataBean.sale?.value?.let { String.format("%.0f", it) } ?: "") else null
                        viewModel.trackerService.buildCouponPayload(
                            "쿠폰 발급 완료",
                            couponDataBean.target.name,
                            couponDataBean.couponTypeName,
                            couponDataBean.id ?: "",
                            couponDataBean.name?.toString() ?: "",
                            couponType,
                            couponRate,
                            couponDataBean.validityEndTime,
                            source
                        )

                        // The end time is treated as seconds and scaled to milliseconds for Date,
                        // so 1700000000 becomes 1700000000000.
                        val date = couponDataBean.validityEndTime * 1000
                        val properties = AppboyProperties().apply {
                            addProperty("쿠폰명", couponDataBean.name)
                            addProperty("쿠폰만료일시", Date(date))
                            val sale = couponDataBean.sale
                            // The amount is added only when the sale's type string equals "price";
                            // this tests type, not the typeSale used for couponType above.
                            if (sale != null && sale.type.equals("price")) {
                                addProperty("쿠폰금액", sale.value)
                            }
                            addProperty("쿠폰발급대상", couponDataBean.type.name)
                            addProperty("쿠폰종류", couponDataBean.couponTypeName)
                        }
                        viewModel.trackerService.brazeTracker().sendEventWithProperties("쿠폰을 다운받다", properties)
                    }

                    // Set once after the loop, so it also happens when data or the succeeded list
                    // is null or empty.
                    viewModel.stateLiveData.value = NoScreenRequestViewModel.UiState.SuccessState.LoadingState
                }
                is ApiResult.Error -> viewModel.stateLiveData.value = NoScreenRequestViewModel.UiState.ErrorState.CouponList(this)
            }
            }
        }
    }
}
