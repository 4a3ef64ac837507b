package com.zenvarel.app.page.main_my_page_frag

import app.model.ApiResult
import kotlinx.coroutines.flow.collectLatest
import seller.SellerCouponData

/**
 * Fetches checkout info and records in uiState whether the member holds any old-member coupons.
 */
class RequestOldMemberNoAction(private val viewModel: MyPageViewModel) {
    suspend operator fun invoke() = viewModel.repository.run {
        // The fetch is wrapped by systemError, then loading. collectLatest cancels handling of an
        // older result as soon as a newer one arrives.
        viewModel.loading(viewModel.systemError(fetchCheckoutInfo()))
    }.collectLatest(RequestOldMemberNoResultAction(viewModel))

    class RequestOldMemberNoResultAction(private val viewModel: MyPageViewModel) : suspend (ApiResult<SellerCouponData?>) -> Unit {
        override suspend fun invoke(result: ApiResult<SellerCouponData?>) {
            when (result) {
                is ApiResult.Success<*> -> viewModel.sendState(viewModel.uiState.hasOldMemberCoupons, CouponListNotEmptyPredicate(result))
                is ApiResult.Error -> viewModel.setErrorState(result)
            }
        }
        class CouponListNotEmptyPredicate(private val result: ApiResult.Success<SellerCouponData?>) : (Boolean) -> Boolean {
            /**
             * The argument is ignored. The result is true only when data and its couponIds are
             * both non-null and non-empty.
             */
            override fun invoke(p: Boolean): Boolean = !result.data?.couponIds.isNullOrEmpty()
        }
    }
}
