/*
 * Fetches the products for one tag from ShopApi into the state's product list. It looks up by
 * tagCode when that is set and by tagName otherwise. Each request passes through systemError and
 * loading before its result goes to the matching result handler. The handler appends the page and
 * toggles more-to-load. Paging uses the cursor of the last product already in the list, so
 * repeated loadData calls fetch the following pages.
 */
package app.product.tag

import androidx.lifecycle.viewModelScope
import app.model.ApiResult
import app.inquiry.data.ShopApi
import app.mvi.FragmentEventViewModel
import app.search.ProductQuery
import core.base.DeliveryEffectMarker
import core.base.ViewState
import kotlinx.coroutines.launch

class ProductTagListViewModel(
    private val repository: ShopApi
) : FragmentEventViewModel() {

    val composeEnabled = true
    var tagName: String? = null
    var tagCode: String? = null

    val state: State = state<State>()
    private val effects = effect<DeliveryEffectMarker>()

    override fun initialData() {
        // Starts from an empty list so the cursor logic in buildRequestFilter begins at offset 0.
        state.productList sendState { emptyList() }
    }

    override fun loadData() {
        // Tag 상품 조회
        tagCode.takeUnless { arrayOf(it).contains(null) }?.let { code ->
            getTagsProduct(code)
        }
        // 태그 상품 명으로 상품 조회
        if (tagCode == null) {
            // A set tagCode always wins. With both values null, loadData requests nothing.
            tagName.takeUnless { arrayOf(it).contains(null) }?.let { name ->
                getTagsProductByName(name)
            }
        }
    }

    private fun getTagsProduct(code: String) {
        // Every call launches a separate collection, so overlapping calls can each append their
        // own page.
        viewModelScope.launch {
            repository.fetchTagsProducts(code, buildRequestFilter())
                .systemError()
                .loading()
                .collect { handleTagsProductResult(it as ApiResult<*>) }
        }
    }

    private fun getTagsProductByName(name: String) {
        viewModelScope.launch {
            repository.fetchTagsTagnameProducts(name, buildRequestFilter())
                .systemError()
                .loading()
                .collect { handleTagsByNameResult(it as ApiResult<*>) }
        }
    }

    override fun isComposeViewModel(): Boolean = composeEnabled

    /**
     * The holder passed here is presumably the one that state() returns as state.productList.
     */
    override fun initialState(): ViewState = State(mutableBrandiStateListOf())

    /**
     * The type argument is ignored, and emptiness depends only on the product list.
     */
    override fun isEmpty(type: Int): Boolean = state.productList.value().isEmpty()

    /**
     * For example, an empty list gives the limit parameter plus offset 0. If the last product has
     * cursor c, the request sends lt=c instead of an offset. A last product whose cursor is null
     * also falls back to offset 0.
     */
    private fun buildRequestFilter(): HashMap<String, String> {
        return ProductQuery().apply {
            setIntParam(LIMIT_COUNT, PARAM_LIMIT)
            // 마지막으로 노출된 상품 기준으로 다음 목록 조회
            val lastCursor = state.productList.value().lastOrNull()?.cursor
            if (lastCursor != null) addParam(PARAM_KEY, lastCursor) else setOffset(0)
        }.params
    }

    companion object {
        private const val PARAM_KEY = "lt"
        private const val PARAM_LIMIT = "limit"
        private const val LIMIT_COUNT = 30
        const val TAG_PRODUCTS = "TagProducts"
        const val TAG_PRODUCTS_TYPE = "TagProductsType"
    }
}
