package app.review3

import app.model.ApiResult
import app.model.response.PhotoReviewBean
import app.model.response.ProductsReviewsListData
import app.search.RequestFilter
import com.airbnb.epoxy.m0_2

class RequestImagesCoroutine(private val viewModel: ProductReviewViewModel, private val productId: String) {
    suspend operator fun invoke() {
        val params = RequestFilter()
            .addParam("tab-type", "photo")
            .setIntParam(viewModel.value(viewModel.screenState().removedReviewCount) + 4, "limit")
            .hashMap()
        val flow = viewModel.systemError(viewModel.loading(viewModel.repository.fetchOrderDetail(productId, params)))
        flow.collect(RequestImagesResultCoroutine(viewModel, productId))
    }

    class RequestImagesResultCoroutine(
        private val viewModel: ProductReviewViewModel,
        private val productId: String
    ) : suspend (ApiResult<ProductsReviewsListData?>) -> Unit {
        override suspend operator fun invoke(result: ApiResult<ProductsReviewsListData?>) {
            if (result is ApiResult.Success) {
                val removedIds = viewModel.dataManager.reviewReportDao().findByProductId(productId)
                // Reviews already reported by the user are left out
                val reviews = result.data?.data?.filter { !removedIds.contains(m0_2.f0(it)) }?.map { m0_2.e0(it) } ?: emptyList()
                viewModel.sendState(viewModel.screenState().photoReviews, ImagesStateReducer(reviews))
            } else if (result is ApiResult.Error) {
                viewModel.setErrorState(result)
            }
        }

        /**
         * The current list is ignored and replaced outright by the filtered page.
         */
        class ImagesStateReducer(private val photoReviews: List<PhotoReviewBean>) : (List<PhotoReviewBean>) -> List<PhotoReviewBean> {
            override operator fun invoke(p1: List<PhotoReviewBean>) =
                photoReviews
        }
    }
}
