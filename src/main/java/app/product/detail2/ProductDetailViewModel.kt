/*
 * Holds the product detail screen's Compose state and drives its loading in stages. loadData
 * checks which sections are still null and launches only the next stage's jobs in viewModelScope.
 * Repeated calls therefore move from the first product section to the second, and then to
 * recommendations. initialData clears the loaded sections back to null or empty, so the next
 * loadData starts again from the first stage. Events either emit a navigation effect or set the
 * web view destroy flag.
 */
package app.product.detail2

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.dao.CategoryDao
import app.inquiry.data.CouponApi
import app.inquiry.data.OrderApi
import app.inquiry.data.ShopApi
import app.mvi.FragmentEventViewModel
import app.search.ProductQuery
import core.base.ViewEvent
import core.base.ViewState
import kotlinx.coroutines.launch

class ProductDetailViewModel(
    val productId: String, val productName: String,
    val initialParams: ShopApi, val sortOption: OrderApi,
    val filterOption: CouponApi
) : FragmentEventViewModel() {

    /**
     * This is a getter, so the table is read through dataManager again on every access.
     */
    val dataRepository: CategoryDao get() = dataManager.helper.secondTable
    override fun isComposeViewModel() = true
    val viewState: ProductDetailState get() = state()
    val effectFlow = effect<ProductDetailEffect>()

    override fun handleEvents(event: ViewEvent) {
        when (event) {
            is UiEvent.CategoryEvent.SelectCategory -> {
                sendEffect {
                    // Uses the first element of the first recent-category pair, so
                    // recentCategories must be non-empty, because first() throws
                    // NoSuchElementException on an empty list.
                    ProductDetailEffect.GoToCategoryList(viewState.recentCategories.value().first().first)
                }
            }
            is UiEvent.DestroyWebView -> {
                // This flag is a plain mutableStateOf, so it is assigned directly rather than
                // through sendState.
                viewState.webViewDestroyState.value = event.isDestroyView
            }
        }
    }

    override fun initialState(): ViewState {
        return ProductDetailState(
            awardSoldOut = mutableBrandiStateOf(false),
            productItemSection1 = mutableBrandiStateOf(null),
            productItemSection2 = mutableBrandiStateOf(null),
            isExpanded = mutableBrandiStateOf(true),
            selectedImageIndex = mutableBrandiStateOf(0),
            webViewContentHeight = mutableBrandiStateOf(0),
            seller = mutableBrandiStateOf(null),
            codiProducts = mutableBrandiStateOf(emptyList()),
            bestProducts = mutableBrandiStateOf(emptyList()),
            tags = mutableBrandiStateOf(null),
            adProducts = mutableBrandiStateOf(null),
            recommendProducts = mutableBrandiStateOf(emptyList()),
            wishCount = mutableBrandiStateOf(0),
            webViewDestroyState = mutableStateOf(false),
            productDiscountImages = mutableBrandiStateOf(emptyList()),
            recentCategories = mutableBrandiStateOf(emptyList())
        )
    }

    override fun initialData() {
        // Reset all states
        viewState.productItemSection1 sendState { null }
        viewState.productItemSection2 sendState { null }
        viewState.adProducts sendState { null }
        viewState.recommendProducts sendState { emptyList() }
        viewState.seller sendState { null }
        viewState.codiProducts sendState { emptyList() }
        viewState.bestProducts sendState { emptyList() }
        viewState.tags sendState { null }
        viewState.recentCategories sendState { emptyList() }
        viewState.productDiscountImages sendState { emptyList() }
        viewState.webViewContentHeight sendState { 0 }
    }

    override fun loadData() {
        when {
            viewState.productItemSection1.value() == null -> {
                // Each first-stage job runs in its own coroutine, so neither waits for the other.
                viewModelScope.launch {
                    RequestProductsByIdJob(this@ProductDetailViewModel).invoke()
                }
                viewModelScope.launch {
                    RequestTextsJob(this@ProductDetailViewModel).invoke()
                }
            }
            viewState.productItemSection2.value() == null -> {
                viewModelScope.launch {
                    // This job is given the launched coroutine's scope as its argument.
                    RequestProductsSection2(this@ProductDetailViewModel).invoke(this)
                }
            }
            else -> {
                // Recommendations are requested with a limit of 10 and the review rank type.
                val query = ProductQuery().apply {
                    setIntParam(10, "limit")
                    addParam("rank-type", "review")
                }
                viewModelScope.launch {
                    RequestRecommendProductsJob(this@ProductDetailViewModel, query).invoke()
                }
            }
        }
    }
}
