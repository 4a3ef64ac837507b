/*
 * Downloads several coupons at once by posting the JsonObject body through
 * storeRepository.postEventLog and collecting the results. On success, each coupon in
 * succeedCoupon is turned into an analytics payload, then one toast is shown and the user meta is
 * refreshed. An error shows a toast and sends an AllCouponDownloadEvent through eventChannel.
 */
package app.page

import app.event.AppEvent
import app.navigation.ActivityEventHandler
import core.base.BaseMviViewModel
import com.google.gson.JsonObject
import app.model.ApiResult
import app.model.response.CouponCallBackListData
import app.model.response.CouponListData

/**
 * 쿠폰은 여러개 다운로드
 */
internal class MultipleCouponDownloader(
    private val viewModel: MainViewModel,
    private val body: JsonObject,
    private val eventSender: ActivityEventHandler,
    private val eventChannel: BaseMviViewModel,
    private val couponName: String
) {
    suspend fun downloadMultiple() {
        val result = viewModel.storeRepository.postEventLog(body)
        result.collect { data ->
            when (data) {
                is ApiResult.Success<*> -> {
                    (data.data as CouponCallBackListData?)?.let { response ->
                        response.data?.let { couponData ->
                            couponData.succeedCoupon?.let { succeedCoupons ->
                                succeedCoupons.forEach { couponModel ->
                                    val sale = couponModel.sale
                                    // Exactly one of price and discountRate is non-null for each
                                    // coupon: a PRICE sale fills price, and every other case fills
                                    // discountRate.
                                    val price: String?
                                    val discountRate: String?

                                    if (sale?.typeSale == CouponListData.DataBean.SaleBean.TYPE_SALE.PRICE) {
                                        price = (sale?.value ?: "").toString()
                                        discountRate = null
                                    } else {
                                        // This branch also covers a missing sale. The rate is
                                        // formatted with no decimals, so 12.4 becomes "12".
                                        price = null
                                        // 할인 정보가 없으면 빈 문자열
                                        discountRate = sale?.let { "%.0f".format(it.value) } ?: ""
                                    }

                                    // This is called once per succeeded coupon, and a null id or
                                    // name is passed as an empty string.
                                    viewModel.analytics.buildCouponPayload(
                                        "쿠폰 발급 완료",
                                        couponModel.target.name,
                                        couponModel.couponTypeName,
                                        couponModel.id ?: "",
                                        couponModel.name ?: "",
                                        price,
                                        discountRate,
                                        couponModel.validityEndTime,
                                        couponName
                                    )
                                }
                                // The toast and the meta refresh run once, after the loop,
                                // whenever succeedCoupon is non-null, even if it is empty.
                                eventSender.sendGlobalEvent(AppEvent.ShowToastEvent("할인 쿠폰을 모두 받았어요."))
                                viewModel.getUsersSelfMeta()
                            }
                        }
                    }
                }
                is ApiResult.Error -> {
                    // A null code gets the fixed connection-failure text. Otherwise the server
                    // message is used, and a null message becomes an empty toast.
                    val message = if (data.code == null) {
                        "할인 쿠폰 받기를 실패했어요.\n인터넷 연결을 확인해 주세요."
                    } else {
                        data.message
                    }
                    eventSender.sendGlobalEvent(AppEvent.ShowToastEvent(message.orEmpty()))
                    // isRefresh is true only when the code is "6003".
                    eventChannel.sendEvent(CouponEvent.DownloadEvent.AllCouponDownloadEvent(isRefresh = data.code == "6003"))
                }
                else -> {}
            }
        }
    }
}
