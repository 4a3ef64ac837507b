/*
 * Fetches the member's old member numbers and turns the answer into view model state. The
 * repository flow is cast to a typed result and passed through the view model's systemError and
 * loading steps. It is then collected latest-only, so a newer emission cancels handling of an
 * older one.
 */
package com.zenvarel.app.page.main_my_page_frag

import app.model.ApiResult
import kotlinx.coroutines.flow.collectLatest
import seller.OldMemberNoResponse

class RequestOldMemberNoAction(private val viewModel: MyPageViewModel) {
    suspend operator fun invoke() = with(viewModel) {
        @Suppress("UNCHECKED_CAST")
        (repository.fetchOldMemberNo() as kotlinx.coroutines.flow.Flow<ApiResult<OldMemberNoResponse?>>).systemError().loading()
    }.collectLatest(RequestOldMemberNoResultAction(viewModel))

    class RequestOldMemberNoResultAction(private val viewModel: MyPageViewModel) : suspend (ApiResult<OldMemberNoResponse?>) -> Unit {
        override suspend fun invoke(result: ApiResult<OldMemberNoResponse?>) {
            // On success the visibility flag is replaced with the predicate's answer, so its old
            // value never matters. An error result goes to the error state.
            when (result) {
                is ApiResult.Success -> viewModel.sendState(viewModel.uiState.isVisibleOldMemberNo, CouponListNotEmptyPredicate(result))
                is ApiResult.Error -> viewModel.setErrorState(result)
            }
        }
        class CouponListNotEmptyPredicate(private val result: ApiResult.Success<OldMemberNoResponse?>) : (Boolean) -> Boolean {
            /**
             * The argument is ignored. The result is true only when the member has old-store
             * member numbers to look up.
             */
            override fun invoke(p: Boolean): Boolean = !result.data?.data.isNullOrEmpty()
        }
    }
}
