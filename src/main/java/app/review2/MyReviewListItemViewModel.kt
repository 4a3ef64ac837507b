/*
 * Keeps the member's reviews, their total count and the last deleted review in LiveData for a
 * paged list. loadData asks for pages of 30. While reviews is null it calls the first-page
 * endpoint, which also supplies the total count; otherwise it calls the plain list endpoint, and
 * each page is appended either way. The offset comes from the current list size, so two loads
 * started before either finishes request the same page. initialData nulls list and count so the
 * next load starts over, and deleteReview updates only count and modifiedReview, not the list.
 */
package app.review2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.inquiry.data.ShopApi
import app.model.ApiResult
import app.model.response.UsersReviewsIsFirstData.DataBean.ReviewsBean
import app.model.response.UsersReviewsData
import app.model.response.UsersReviewsIsFirstData
import app.mvi.DelegatingViewModel
import app.search.ProductQuery
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MyReviewListItemViewModel(private val repository: ShopApi) : DelegatingViewModel() {
    val reviews = MutableLiveData<List<ReviewsBean>>()
    val reviewCount = MutableLiveData<Int?>()
    /**
     * Same instance as reviewCount, not a copy, so both names see every write.
     */
    val reviewCountData: MutableLiveData<Int?> = reviewCount

    val modifiedReview = MutableLiveData<ReviewsBean>()
    /**
     * Same object as modifiedReview.
     */
    val modifiedReviewData: MutableLiveData<ReviewsBean> = modifiedReview

    /**
     * Acts only on the first review with a matching id: state 1 replaces it, state 2 removes it,
     * and any other state changes nothing.
     */
    fun updateReview(reviewState: Int, review: ReviewsBean) {
        val newList: MutableList<ReviewsBean> = reviews.value?.toMutableList() ?: ArrayList()
        val id = review.id
        for (index in newList.indices) {
            val usersReviewData = newList[index]
            if (usersReviewData.id != id) {
                continue
            }
            when (reviewState) {
                // replace the matching entry
                1 -> newList[index] = review
                // drop the matching entry
                2 -> newList.remove(usersReviewData)
            }
            // The index range was fixed before the loop started, so going on after a removal could
            // index past the end.
            break
        }
        // A list is always posted, even when nothing matched; from a null list this posts an empty
        // one, which makes the next loadData take the paging branch.
        reviews.value = newList
    }

    fun deleteReview(deleteReviewData: ReviewsBean) {
        // A review without an id is ignored and no request is made.
        val id = deleteReviewData.id ?: return
        viewModelScope.launch {
            dialogLoading(systemError(repository.deleteReviews(id)))
                .collectLatest {
                    when (it) {
                        is ApiResult.Success<*> -> {
                            // A null count stays null; otherwise 5 becomes 4.
                            reviewCount.value = reviewCountData.value?.minus(1)
                            modifiedReview.value = deleteReviewData
                        }
                        is ApiResult.Error -> {
                            setErrorState(it, "deleteReview")
                        }
                    }
                }
        }
    }

    override fun initialData() {
        reviews.value = null
        reviewCount.value = null
    }

    override fun loadData() {
        if (reviews.value == null) {
            viewModelScope.launch {
                loading(systemError(repository.fetchUsersReviewsIsFirst(dataManager.repository.memberNo, buildQueryParams(this@MyReviewListItemViewModel))))
                    .collectLatest {
                        when (it) {
                            is ApiResult.Success<*> -> {
                                val data = (it.data as UsersReviewsIsFirstData?)?.data
                                // A missing total is shown as 0.
                                reviewCount.value = data?.totalCount ?: 0
                                val reviewsData = data?.reviews
                                // A full page may mean more remain: 30 items enable loading more,
                                // while 12 disable it.
                                enableMoreToLoad((reviewsData?.size ?: 0) >= 30)
                                reviews.value = reviews.value.orEmpty() + reviewsData.orEmpty()
                            }
                            is ApiResult.Error -> {
                                setErrorState(it, "getUsersReviewsIsFirst")
                            }
                        }
                    }
            }
        } else {
            viewModelScope.launch {
                loading(systemError(repository.fetchUsersReviews(dataManager.repository.memberNo, buildQueryParams(this@MyReviewListItemViewModel))))
                    .collectLatest {
                        when (it) {
                            is ApiResult.Success<*> -> {
                                // Null data leaves both the list and the more-to-load flag as they
                                // were.
                                val data = (it.data as UsersReviewsData?)?.data ?: return@collectLatest
                                enableMoreToLoad(data.size >= 30)
                                reviews.value = reviews.value.orEmpty() + data
                            }
                            is ApiResult.Error -> {
                                setErrorState(it, "getUsersReviews")
                            }
                        }
                    }
            }
        }
    }

    companion object {
        /**
         * The offset is the number already loaded, so 60 reviews give offset 60 with limit 30. A
         * null or empty list gives offset 0, and only then is total-count embedded.
         */
        private fun buildQueryParams(viewModel: MyReviewListItemViewModel) = ProductQuery().apply {
            setLimit(30)
            var startCount = 0
            viewModel.reviews.value?.takeIf { it.isNotEmpty() }?.let {
                startCount = it.size
            }
            setOffset(startCount)
            if (startCount == 0) {
                addParam("embed", "total-count")
            }
            addParam("tab-type", "total")
        }.params
    }
}
