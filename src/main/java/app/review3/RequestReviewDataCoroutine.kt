package app.review3

import review2.ReviewReportData
import app.model.ApiResult
import app.model.response.PhotoReviewBean
import app.model.response.ProductsReviewsListData
import app.search.RequestFilter
import app.util.mergeWith
import com.airbnb.epoxy.m0_2

class RequestReviewDataCoroutine(private val viewModel: ProductReviewViewModel, private val productId: String) {
    suspend operator fun invoke() {
        val tabType: Int = if (viewModel.value(viewModel.screenState().isOnlyPhotoReview)) 2 else 1
        // Photo-only mode fetches pages of 30. Otherwise one page of the reported count plus 5 is
        // fetched, so five can remain after filtering; 2 reported gives 7.
        val limit = if (viewModel.photoOnlyFlag == true) 30 else (viewModel.value(viewModel.screenState().removedReviewCount) + 5)
        // Only photo-only mode pages through results; other requests always start at offset 0.
        val offset = if (viewModel.photoOnlyFlag == true) viewModel.loadStep else 0
        val flow = viewModel.systemError(viewModel.loading(viewModel.repository.fetchOrderDetail(productId, RequestFilter(viewModel.value(viewModel.screenState().baseFilter))
            .addParam("tab-type", tabType.typeName)
            .setOffset(offset)
            .setIntParam(limit, "limit")
            .apply {
                val selectedFilter = viewModel.value(viewModel.screenState().selectedFilter)
                // Selected filter parameters go into the same builder after tab, offset and limit,
                // and no filter adds nothing.
                selectedFilter?.putFilterParams(this)
            }.hashMap())))
        flow.collect(RequestReviewDataResultCoroutine(viewModel, productId))
    }

    class RequestReviewDataResultCoroutine(
        private val viewModel: ProductReviewViewModel,
        private val productId: String
    ) : suspend (ApiResult<ProductsReviewsListData?>) -> Unit {
        override suspend operator fun invoke(result: ApiResult<ProductsReviewsListData?>) {
            if (result is ApiResult.Success) {
                val removedIds = viewModel.dataManager.reviewReportDao().findByProductId(productId)
                val reviews = result.data?.data?.filter { !removedIds.contains(m0_2.f0(it)) }?.map { m0_2.e0(it) } ?: emptyList()
                viewModel.sendState(
                    viewModel.screenState().removedReviewCount,
                    ReviewCountState(removedIds)
                )
                viewModel.sendState(
                    viewModel.screenState().reviews,
                    ReviewListState(viewModel, reviews)
                )
                // The offset advances by the unfiltered page size
                viewModel.loadStep = viewModel.loadStep + (result.data?.data?.size ?: 0)
                // Paging stays on only in photo-only mode and only while the last page was
                // non-empty, so an empty page stops it.
                viewModel.enableMoreToLoad(viewModel.photoOnlyFlag == true && !result.data?.data.isNullOrEmpty())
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
            private val viewModel: ProductReviewViewModel,
            private val photoReviews: List<PhotoReviewBean>
        ) : (List<PhotoReviewBean>) -> List<PhotoReviewBean> {
            /**
             * New reviews are merged into the live reviews state read from the view model, not
             * into p1.
             */
            override operator fun invoke(p1: List<PhotoReviewBean>) = viewModel.value(viewModel.screenState().reviews).mergeWith(photoReviews)
        }
    }
}
