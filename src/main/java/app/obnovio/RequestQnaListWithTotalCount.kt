/*
 * Fetches a product's Q&A page and hands each emission to QnaListResultHandler. A success
 * publishes the total count as both state and effect, prepends the prepared items to the current
 * list and decides whether paging continues; an error goes to setErrorState, and any other result
 * is ignored.
 */
package app.obnovio

import app.model.ApiResult
import app.model.response.QnAListDataWithTotalCount
import app.model.response.QnAListData
import app.search.ProductQuery
import kotlinx.coroutines.flow.collectLatest

/**
 * Q&A 목록과 총 개수 요청
 */
suspend fun ObnoVioViewModel.requestQnaListWithTotalCount(query: ProductQuery) {
    // collectLatest cancels the handling of an older emission once a newer one arrives.
    repository.fetchQnaList(productCode, query.params)
        .loading()
        .systemError()
        .collectLatest(QnaListResultHandler(this)::invoke)
}

class QnaListResultHandler(private val viewModel: ObnoVioViewModel) {
    suspend fun invoke(result: Any?) {
        when (result) {
            is app.model.ApiResult.Success<*> -> {
                val data = result.data as app.model.response.QnAListDataWithTotalCount?

                // 총 개수
                val totalCount = data?.data?.total_count ?: 0
                with(viewModel) { uiState.qnaTotalCount sendState { totalCount } }
                viewModel.sendEffect { QaIntent.QaCountIntent.QaTotalCount(totalCount) }

                // 목록
                val qaDisplayItems = data?.data?.let { QnAListData.prepareAnswers(it.inquiries) }
                if (qaDisplayItems != null) {
                    with(viewModel) { uiState.qnaList sendState {
                        qaDisplayItems + it
                    } }
                    // Paging stays on only in compact mode with at least 30 new items: 30 enables
                    // it, 29 disables it.
                    viewModel.enableMoreToLoad(viewModel.isCompact && qaDisplayItems.size >= 30)
                } else {
                    viewModel.enableMoreToLoad(false)
                }
            }
            is app.model.ApiResult.Error -> viewModel.setErrorState(result)
            else -> {}
        }
    }
}
