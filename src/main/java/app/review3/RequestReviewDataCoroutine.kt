/*
 * Loads a page of product reviews with the current filters and appends it to the screen's review
 * list. The query depends on the photo-only state, the product filter and the selected category
 * filter. The result handler skips reported reviews and then updates the reported count and the
 * review list. It advances the view model's page index and enables further loading only in
 * photo-only paging mode. An error result sets the error state.
 */
package app.review3

import review2.ReviewReportData
import app.model.ApiResult
import app.model.response.PhotoReviewBean
import app.model.response.ProductsReviewsListData
import app.search.ProductQuery

class RequestReviewDataCoroutine(private val viewModel: PhotoReviewViewModel, private val productId: String) {
    suspend operator fun invoke() {
        // A value of 2 selects the photo tab and 1 selects the total tab.
        val tabType: Int = if (with(viewModel) { screenState().isOnlyPhotoReview.value() }) 2 else 1
        // With photoOnlyFlag true, pages of 30 start at pageIndex. Otherwise a single request
        // starts at offset 0 and asks for the reported count plus five.
        val limit = if (viewModel.photoOnlyFlag == true) 30 else (with(viewModel) { screenState().reportReviewCount.value() } + 5)
        val offset = if (viewModel.photoOnlyFlag == true) viewModel.pageIndex else 0
        val query = ProductQuery(with(viewModel) { screenState().productFilter.value() })
            .apply {
                addParam("tab-type", if (tabType == 2) "photo" else "total")
                setOffset(offset)
                setIntParam(limit, "limit")
                val selectedFilter = with(viewModel) { screenState().reviewCategoryFilterTypeItem.value() }
                // A selected category filter adds its own parameters to the query. A null
                // selection adds none.
                selectedFilter?.putFilterParams(this)
            }
        val flow = with(viewModel) { repository.fetchOrderDetail(productId, query.params).loading().systemError() }
        val collector = RequestReviewDataResultCoroutine(viewModel, productId)
        flow.collect { collector(it) }
    }

    class RequestReviewDataResultCoroutine(
        private val viewModel: PhotoReviewViewModel,
        private val productId: String
    ) : suspend (Any?) -> Unit {
        override suspend operator fun invoke(result: Any?) {
            if (result is ApiResult.Success<*>) {
                val removedIds = viewModel.dataManager.repository.findByProductId(productId)
                val data = (result.data as ProductsReviewsListData?)?.data
                val reviews = data?.filter { review -> removedIds.none { it.reviewId == review.id } }?.map { it.toPhotoReviewBean() } ?: emptyList()
                with(viewModel) {
                    screenState().reportReviewCount sendState ReviewCountState(removedIds)
                    // The reducer appends the filtered page to the existing list, so it never
                    // clears reviews loaded earlier.
                    screenState().review sendState { ReviewListState(viewModel, reviews)(it.orEmpty()) }
                }
                // The offset advances by the unfiltered page size
                viewModel.pageIndex = viewModel.pageIndex + (data?.size ?: 0)
                // More loading stays on only in photo-only mode and only while the last raw page
                // was not empty. For example, an empty page stops paging.
                viewModel.enableMoreToLoad(viewModel.photoOnlyFlag == true && !data.isNullOrEmpty())
            } else if (result is ApiResult.Error) {
                viewModel.setErrorState(result)
            }
        }

        class ReviewCountState(
            private val reviewReports: List<ReviewReportData>
        ) : (Int) -> Int {
            override operator fun invoke(p1: Int) = reviewReports.size
        }

        class ReviewListState(
            private val viewModel: PhotoReviewViewModel,
            private val photoReviews: List<PhotoReviewBean>
        ) : (List<PhotoReviewBean>) -> List<PhotoReviewBean> {
            /**
             * The current list is read from the review state itself, not from the argument p1.
             */
            override operator fun invoke(p1: List<PhotoReviewBean>) = with(viewModel) { screenState().review.value() }.orEmpty() + photoReviews
        }
    }
}
