/*
 * Downloads a single coupon by collecting the flow from storeRepository.fetchStoreProducts and
 * turning each result into toasts, count refreshes and events. Success and error code "6005" both
 * reload the coupon count, refresh the user meta and show a toast, and success also records
 * analytics with the response payload. Any other error shows a toast and sends a
 * CouponDownloadEvent back through eventChannel.
 */
package app.page

import app.event.AppEvent
import app.navigation.ActivityEventHandler
import core.base.BaseMviViewModel
import androidx.lifecycle.viewModelScope
import app.model.ApiResult
import app.model.response.CouponCallBackData
import kotlinx.coroutines.launch

/**
 * 쿠폰은 한개씩 다운로드
 */
internal class CouponDownloader(
    private val viewModel: MainViewModel,
    private val couponId: String,
    private val eventSender: ActivityEventHandler,
    private val eventChannel: BaseMviViewModel,
    private val couponName: String
) {
    suspend fun download() {
        val result = viewModel.storeRepository.fetchStoreProducts(couponId)
        result.collect { data ->
            when (data) {
                is ApiResult.Success<*> -> {
                    (data.data as CouponCallBackData?)?.let { response ->
                        viewModel.viewModelScope.launch {
                            // This is launched in viewModelScope rather than awaited, so
                            // collection goes on while the coupon count reloads.
                            CouponsCountLoader(viewModel).load()
                        }
                        viewModel.getUsersSelfMeta()
                        eventSender.sendGlobalEvent(AppEvent.ShowToastEvent("할인 쿠폰을 받았어요."))
                        viewModel.analytics.trackCouponCallback(response.data, "쿠폰 발급 완료", couponName)
                    }
                }
                is ApiResult.Error -> {
                    val errorCode = data.code
                    if (errorCode == "6005") {
                        viewModel.viewModelScope.launch {
                            CouponsCountLoader(viewModel).load()
                        }
                        viewModel.getUsersSelfMeta()
                        eventSender.sendGlobalEvent(AppEvent.ShowToastEvent("이미 다운로드 완료된 쿠폰입니다."))
                    } else {
                        // A null code gets the fixed connection-failure text. Otherwise the server
                        // message is shown, and orEmpty turns a null message into an empty toast.
                        val message = if (errorCode == null) {
                            "할인 쿠폰 받기를 실패했어요.\n인터넷 연결을 확인해 주세요."
                        } else {
                            data.message
                        }
                        eventSender.sendGlobalEvent(AppEvent.ShowToastEvent(message.orEmpty()))
                        // isRefresh is true only for error code "6003".
                        eventChannel.sendEvent(CouponEvent.DownloadEvent.CouponDownloadEvent(couponId, isRefresh = errorCode == "6003"))
                    }
                }
                else -> {}
            }
        }
    }
}
