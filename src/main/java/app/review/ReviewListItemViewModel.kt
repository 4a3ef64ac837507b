/*
 * A view model that loads a product's review screen in stages, issuing one request per loadData
 * call: images first, then meta data, then the first page of reviews, then further pages appended
 * to the list. Each call fetches the first of these whose LiveData is still null, so callers must
 * call loadData repeatedly to move through the stages. Successful results go into LiveData, and
 * failures go to setErrorState tagged with a companion constant. Paging uses 30 items per page,
 * with the offset taken from the current list size.
 */
package app.review

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.mvi.DelegatingViewModel
import app.model.ApiResult
import app.model.response.PhotoReviewData
import app.model.response.ReviewMetaData
import app.model.response.ReviewsBean
import app.filter.ProductFilter
import app.inquiry.data.ShopApi
import app.review.filter.ReviewCategoryFilterTypeItem
import app.search.ProductQuery
import app.model.response.CategoryData
import app.model.response.ProductsReviewsDataWithTabType
import app.model.response.ProductsReviewsListData
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ReviewListItemViewModel(private val repository: ShopApi) : DelegatingViewModel() {

    val metaDataLiveData = MutableLiveData<ReviewMetaData>()
    val filterStateLiveData = MutableLiveData<ProductFilter>().apply {
        value = ProductFilter.create(6, CategoryData())
    }
    /**
     * Nullable on purpose: null means the first page has not been loaded, which selects the
     * first-page branch in loadData.
     */
    val reviewsLiveData = MutableLiveData<List<ReviewsBean>?>()
    val imagesLiveData = MutableLiveData<PhotoReviewData>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val filterLiveData = MutableLiveData<ReviewCategoryFilterTypeItem>()

    var productId: String? = null
    var moreToLoad = false
    var tabType: Int = 1

    override fun initialData() {
        // Resetting to null makes the next loadData refetch the first page, and buildRequestParams
        // then sends offset 0.
        reviewsLiveData.value = null
    }

    override fun loadData() {
        when {
            // Only the first matching branch runs. While productId is null, this branch and the
            // meta data branch launch nothing, and later stages are not reached.
            imagesLiveData.value == null -> {
                productId?.let { productID ->
                    viewModelScope.launch {
                        val flow = repository.fetchCategoryProducts(productID)
                            .loading()
                        flow.systemError().collectLatest {
                            when (it) {
                                is ApiResult.Success<*> -> imagesLiveData.value = it.data as PhotoReviewData?
                                is ApiResult.Error -> setErrorState(it, IMAGES)
                                else -> {}
                            }
                        }
                    }
                }
            }
            metaDataLiveData.value == null -> {
                productId?.let { productId ->
                    viewModelScope.launch {
                        val flow = repository.fetchBrand(productId).loading()
                        flow.systemError().collectLatest {
                            when (it) {
                                is ApiResult.Success<*> -> metaDataLiveData.value = it.data as ReviewMetaData?
                                is ApiResult.Error -> setErrorState(it, META_DATA)
                                else -> {}
                            }
                        }
                    }
                }
            }
            reviewsLiveData.value == null -> {
                viewModelScope.launch {
                    // productId is passed here even if null, unlike the two branches above.
                    val flow = repository.fetchProductReviews(productId, buildRequestParams()).loading()
                    flow.systemError().collectLatest {
                        when (it) {
                            is ApiResult.Success<*> -> {
                                val reviews = (it.data as ProductsReviewsDataWithTabType?)?.data?.reviews
                                // Replaces the list rather than appending, so a reload starts from
                                // this page alone.
                                reviewsLiveData.value = reviews
                                // a full page means more reviews may follow
                                enableMoreToLoad(reviews != null && (reviews.size) >= 30)
                            }
                            is ApiResult.Error -> setErrorState(it, REVIEWS_FIRST)
                            else -> {}
                        }
                    }
                }
            }
            else -> {
                viewModelScope.launch {
                    val flow = repository.fetchOrderDetail(productId, buildRequestParams()).loading()
                    flow.systemError().collectLatest {
                        when (it) {
                            is ApiResult.Success<*> -> {
                                val data = (it.data as ProductsReviewsListData?)?.data
                                // Appends the new page. For example, 30 existing reviews plus 30
                                // new ones give 60, so the next request uses offset 60.
                                reviewsLiveData.value = reviewsLiveData.value.orEmpty() + data.orEmpty()
                                // A page shorter than 30, or a null page, turns paging off.
                                enableMoreToLoad(data != null && (data.size) >= 30)
                            }
                            is ApiResult.Error -> setErrorState(it, REVIEWS)
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    private fun buildRequestParams(): HashMap<String, String> {
        // The offset comes from the reviews already held: 0 before the first page, and 30 after
        // one full page.
        val listSize = reviewsLiveData.value?.size ?: 0
        return ProductQuery(filterStateLiveData.value).apply {
            // A tabType of 2 sends "photo", and any other value sends "total".
            addParam(TAB_TYPE, if (tabType == 2) "photo" else "total")
            // page size
            setIntParam(30, "limit")
            setOffset(listSize)
            // The category filter adds its own parameters only when one is set.
            filterLiveData.value?.putFilterParams(this)
        }.params
    }

    /**
     * REVIEWS_FIRST and REVIEWS let error handling tell a failed first page from a failed later
     * page.
     */
    companion object {
        const val TAB_TYPE = "tab-type"
        const val IMAGES = "requestImages"
        const val META_DATA = "requestMetaData"
        const val REVIEWS = "getProductsReviews"
        const val REVIEWS_FIRST = "getProductsReviewsFirst"
    }
}
