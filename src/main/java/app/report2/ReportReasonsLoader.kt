/*
 * Fetches report reasons through the view model's shopApi flow with its loading and error handling
 * attached. A success is stored in reasonsLiveData and an error goes to setErrorState.
 */
package app.report2

import app.model.ApiResult
import com.zenvarel.app.dialog.report.ReviewReportDialogViewModel
import kotlinx.coroutines.flow.collectLatest

// 역할 : 로딩 및 에러처리
class ReportReasonsLoader(
    private val viewModel: ReviewReportDialogViewModel
) {
    suspend fun loadReasons() {
        with(viewModel) {
            shopApi.fetchTermsList()
                .loading()
                .systemError()
                .collectLatest { result ->
                    if (result is ApiResult.Success) {
                        viewModel.reasonsLiveData.value = result.data?.data
                        // One successful load turns off any further loading.
                        viewModel.enableMoreToLoad(false)
                    } else if (result is ApiResult.Error) {
                        viewModel.setErrorState(result, "getReportReasons")
                    }
                }
        }
    }
}
