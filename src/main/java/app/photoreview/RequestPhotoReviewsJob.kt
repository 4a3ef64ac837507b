package app.photoreview

import app.model.response.ProductsReviewsListData
import app.review3.toPhotoReviewBean
import app.model.ApiResult
import app.model.response.ReviewsBean
import app.search.ProductQuery

class RequestPhotoReviewsJob(
    private val viewModel: PhotoReviewDetailViewModel,
    private val productId: String
) {
    suspend fun run(): Unit = with(viewModel) {
        val query = ProductQuery()
        query.addParam("tab-type", "photo")
        // The offset counts the reviews fetched, reported ones too, so with 60 fetched the request
        // starts at 60.
        query.setOffset(fetchedCount)
        query.setIntParam(30, "limit")

        repository.fetchOrderDetail(productId, query.params)
            .loading()
            .systemError()
            .collect {
                when (it) {
                    is ApiResult.Success<*> -> {
                        selectedReview=null
                        val savedIds =
                            dataManager.repository.getSavedReviewIds(productId)

                        // Reviews this product has reported are dropped; a
                        // missing body gives an empty list.
                        val page = (it.data as ProductsReviewsListData?)?.data
                        val data = page
                            ?.filter { p -> !savedIds.contains(p.id) }
                            ?.map { review -> review.toPhotoReviewBean() } ?: emptyList()

                        val cur = viewState.photoReviews.value()
                        // append only when neither list is null
                        if (!arrayOf<Any?>(cur, data).contains(null)) {
                            viewState.photoReviews sendState { cur + data }
                        }
                        fetchedCount += page?.size ?: 0

                        // More pages are expected only when the server returned a full page of 30.
                        hasMore = (page?.size ?: 0) >= 30
                    }

                    is ApiResult.Error -> {
                        selectedReview=null

                        this.setErrorState(it)

                    }
                }
            }
    }
}
