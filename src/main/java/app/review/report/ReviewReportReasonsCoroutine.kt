/*
 * Loads report reasons into the review view model. The API flow is wrapped with the view model's
 * loading and systemError handling and then collected. A success stores the reasons and turns off
 * further loading. An error records an error state tagged getReportReasons.
 */
package app.review.report

import app.model.response.ReviewReportReasonsData
import app.model.ApiResult

class ReviewReportReasonsCoroutine(private val viewModel: ReviewReportViewModel) {

    suspend fun load() {
        viewModel.shopApi
            .fetchTermsList()
            .let { with(viewModel) { it.loading().systemError() } }
            .let { flow ->
                flow.collect {
                    when (it) {
                        is ApiResult.Success<*> -> run {
                            // A null body stores null reasons.
                            val reason = it.data as ReviewReportReasonsData?
                            viewModel.reasons.value = reason?.data
                            viewModel.enableMoreToLoad(false)
                        }

                        is ApiResult.Error -> it.let {
                            viewModel.setErrorState(it, "getReportReasons")
                        }
                    }
                }
            }
    }
}
