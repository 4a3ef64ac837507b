/*
 * Sends a review report with the given reason. On success, it records the reported review under
 * its product in shared preferences and then signals submission. An error is passed to the view
 * model, tagged with the postItemsReport name.
 */
package app.report2

import app.review.report.ReviewReportViewModel
import app.model.ApiResult
import kotlinx.coroutines.flow.collectLatest
import review2.ReviewReportData

class PostItemsReportCoroutine(
    private val viewModel: ReviewReportViewModel,
    private val reason: String,
) {
    suspend operator fun invoke() {
        with(viewModel) {
            viewModel
                .shopApi
                .saveRecentSearch(viewModel.reviewId.orEmpty(), reason, null)
                .dialogLoading()
                .systemError()
                .collectLatest(PostItemsReportCollector(viewModel))
        }
    }

    class PostItemsReportCollector(
        private val viewModel: ReviewReportViewModel,
    ) : suspend (Any?) -> Unit {

        override suspend fun invoke(value: Any?) {
            when (value) {
                is ApiResult.Success<*> -> {
                    val itemId = viewModel.productId
                    val reviewId = viewModel.reviewId
                    val isPhotoReview = viewModel.isPhotoReview
                    // The local record is written only when the product, the review and the photo
                    // flag are all known, but submitSuccess is set either way.
                    if (itemId != null && reviewId != null && isPhotoReview != null) {
                        // Append the report to the stored list for this item and persist the whole map in preferences
                        val preferenceStore = viewModel.dataManager.repository
                        val reports = preferenceStore.getReviewReports()[itemId]?.toMutableList() ?: ArrayList()
                        reports.add(ReviewReportData(reviewId, isPhotoReview))
                        // This second read of the map is the one that receives the updated list
                        // and gets serialized under review_report_ids, replacing the stored JSON.
                        val reportMap = preferenceStore.getReviewReports()
                        reportMap[itemId] = reports
                        val json = preferenceStore.serializer.toJson(reportMap)
                        val editor = preferenceStore.preferences.edit()
                        editor.putString("review_report_ids", json)
                        // apply writes asynchronously, so the call returns before the preference
                        // is on disk.
                        editor.apply()
                    }
                    viewModel.submitSuccess.value = true
                }
                is ApiResult.Error -> {
                    viewModel.setErrorState(value, ReviewReportViewModel::postItemsReport.name)
                }
            }
        }
    }
}
