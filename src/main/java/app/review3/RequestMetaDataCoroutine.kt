/*
 * Fetches the product's review metadata and publishes counts adjusted for reviews the user has
 * reported. The request flow goes through the view model's loading and system-error wrappers, and
 * each emission reaches the nested result handler. On success it updates the reported count and
 * the metadata state, then sends the adjusted total to the parent as an effect. An error result
 * sets the view model's error state.
 */
package app.review3

import review2.ReviewReportData
import app.model.ApiResult
import app.model.response.ReviewMetaData

class RequestMetaDataCoroutine(private val viewModel: PhotoReviewViewModel, private val productId: String) {
    suspend operator fun invoke() {
        val flow = with(viewModel) { repository.fetchBrand(productId).loading().systemError() }
        val collector = RequestMetaDataResultCoroutine(viewModel, productId)
        flow.collect { collector(it) }
    }

    class RequestMetaDataResultCoroutine(
        private val viewModel: PhotoReviewViewModel,
        private val productId: String
    ) : suspend (Any?) -> Unit {
        override suspend operator fun invoke(result: Any?) {
            if (result is ApiResult.Success<*>) {
                val metaData = (result.data as ReviewMetaData?)?.data
                val removedIds = viewModel.dataManager.repository.findByProductId(productId)
                // Every stored report lowers the total, e.g. 50 reviews and 3 reports give 47.
                // Missing metadata gives 0.
                val totalCount = if (metaData != null) metaData.total_review_count - removedIds.size else 0
                val removedPhoto = removedIds.count { it.isPhotoReview }
                // Only reports flagged as photo reviews lower the photo count, e.g. 20 photos and
                // 1 photo report give 19.
                val photoCount = if (metaData != null) metaData.photo_review_count - removedPhoto else 0
                with(viewModel) {
                    // The count becomes the number of stored reports, not a change to the previous
                    // value.
                    screenState().reportReviewCount sendState MetaDataCountState(removedIds)
                    screenState().reviewMeta sendState MetaDataPagingUpdate(metaData, totalCount, photoCount)
                }
                // The effect carries the same adjusted total that was written into the metadata
                // state.
                viewModel.sendEffect(ReviewEffect.SendReviewTotalCountToParent(totalCount))
            } else if (result is ApiResult.Error) {
                viewModel.setErrorState(result)
            }
        }

        class MetaDataCountState(
            private val reviewReports: List<ReviewReportData>
        ) : (Int) -> Int {
            override operator fun invoke(p1: Int) = reviewReports.size
        }

        class MetaDataPagingUpdate(
            private val meta: ReviewMetaData.DataBean?,
            private val totalCount: Int,
            private val photoCount: Int
        ) : (ReviewMetaData.DataBean?) -> ReviewMetaData.DataBean? {
            override operator fun invoke(p1: ReviewMetaData.DataBean?): ReviewMetaData.DataBean? {
                // The fetched bean is changed in place and returned, and the previous state value
                // is ignored. A null bean stays null.
                return meta.apply {
                    if (this != null) {
                        this.total_review_count = totalCount
                        this.photo_review_count = photoCount
                    }
                }
            }
        }
    }
}
