package app.photoreview

import app.model.ApiResult
import app.model.response.ReviewsBean
import app.search.ProductQuery
import com.airbnb.epoxy.e0
import com.airbnb.epoxy.f0
import com.airbnb.epoxy.w

class RequestPhotoReviewsJob(
    private val viewModel: PhotoReviewDetailViewModel,
    private val productId: String
) {
    suspend fun run(): Unit = with(viewModel) {
        val query = ProductQuery()
        query.addParam("tab-type", "photo")
        // The offset equals the number of reviews already loaded, so with 60 shown the request
        // starts at 60.
        query.setOffset(stateAsXq().photoReview.value().size)
        query.setIntParam(30, "limit")

        repository.fetchOrderDetail(productId, query.getParams())
            .loading()
            .systemError()
            .w {
                when (it) {
                    is ApiResult.Success -> {
                        selectedReview=null
                        val savedIds =
                            getDataManager().preferences().getSavedReviewIds(productId)

                        // Reviews whose f0 is among this product's saved ids are dropped; a
                        // missing body gives an empty list.
                        val data = it.data?.data
                            ?.filter { p -> !savedIds.contains(p.f0) }
                            ?.map(ReviewsBean::e0) ?: emptyList()

                        val cur = stateAsXq().photoReview.value()
                        // append only when neither list is null
                        if (!arrayOf<Any?>(cur, data).contains(null)) {
                            stateAsXq().photoReview sendState { cur + data }
                        }

                        // Measured after appending: 30 loaded plus 30 new gives 0 + 30, true; 30
                        // plus 12 gives 12 + 12, false.
                        hasMore = (stateAsXq().photoReview.value()
                            .size
                            .rem(30) + data.size) >= 30
                    }

                    is ApiResult.Error -> {
                        selectedReview=null

                        this.setErrorState(it)

                    }
                }
            }
    }
}
