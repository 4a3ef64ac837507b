package app.report2

import app.review.report.ReviewReportViewModel
import app.model.response.ReviewReportReasonsData
import app.model.ApiResult
import kotlinx.coroutines.flow.collectLatest

// 역할 : 로딩 및 에러처리
class ReportReasonsLoader(
    private val viewModel: ReviewReportViewModel
) {
    /**
     * Suspends until the flow completes. With collectLatest, a newer result cancels the handling
     * of the one before.
     */
    suspend fun loadReasons() {
        with(viewModel) {
            shopApi.fetchTermsList()
                .loading()
                .systemError()
                .collectLatest { result ->
                    if (result is ApiResult.Success<*>) {
                        // On success the reasons are published and further loading is turned off.
                        // Errors are tagged "getReportReasons".
                        viewModel.reasons.value = (result.data as ReviewReportReasonsData?)?.data
                        viewModel.enableMoreToLoad(false)
                    } else if (result is ApiResult.Error) {
                        viewModel.setErrorState(result, "getReportReasons")
                    }
                }
        }
    }
}
