package app.review.report

import app.model.ApiResult
import response.ReviewReportReasonsEntity

class ReviewReportReasonsCoroutine(private val viewModel: ReviewReportViewModel) {

    suspend fun load() {
        viewModel.shopApi
            .fetchTermsList()
            .let(viewModel::loading)
            .let(viewModel::systemError)
            .let { flow ->
                flow.collect {
                    when (it) {
                        is ApiResult.Success -> run {
                            val reason: ReviewReportReasonsEntity? = it.data
                            // A null body still posts null rather than skipping the update.
                            viewModel.reportReasons.j(reason?.data)
                            // After a successful load, further loading is turned off.
                            viewModel.enableMoreToLoad(false)
                        }

                        is ApiResult.Error -> it.let {
                            // Errors do not touch the reasons or the more-to-load flag here.
                            viewModel.setErrorState(it, "getReportReasons")
                        }
                    }
                }
            }
    }
}
