/*
 * Reloads the coupon count by collecting userRepository.fetchDeliveryOptions and reading the count
 * from the CartResponse payload. The count goes to both the coupon count flow and
 * analytics.setPushMode. An error, or a null payload, data or count, changes nothing.
 */
package app.page

import app.model.ApiResult
import app.model.response.CartResponse
import com.airbnb.epoxy.m0_2

/**
 * 쿠폰 개수를 로드합니다.
 */
internal class CouponsCountLoader(
    private val viewModel: MainViewModel
) {
    suspend fun load() {
        val result = viewModel.userRepository.fetchDeliveryOptions()
        result.collect { data ->
            when (data) {
                is ApiResult.Success<*> -> {
                    (data.data as CartResponse?)?.data?.count?.let {
                        viewModel.setFlowCouponCount(it)
                        viewModel.analytics.setPushMode(it)
                    }
                }
                is ApiResult.Error -> {
                }
                else -> {}
            }
        }
    }
}
