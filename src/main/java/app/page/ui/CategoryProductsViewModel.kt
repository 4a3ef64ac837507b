package app.page.ui

import androidx.lifecycle.viewModelScope
import app.page.ui.ProductPageState
import app.model.response.CategoryData
import app.mvi.FragmentEventViewModel
import app.inquiry.data.ShopApi
import core.base.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class CategoryProductsViewModel(
    val repository: ShopApi,
    val categoryArgs: CategoryData
) : FragmentEventViewModel() {

    override val isComposeViewModel: Boolean = true

    val uiState: ProductPageState = state()

    override fun initialState(): BaseViewModel.ViewState {
        val currentId = categoryArgs.id
        // The first cached child category is preselected; an empty cache leaves the selection
        // null.
        val cachedCategories =
            dataManager.storeDataStore.storeMenuCache.getChildCategories(currentId)
        return ProductPageState(
            mutableBrandiStateListOf(),
            mutableBrandiStateListOf(),
            mutableBrandiStateListOf(cachedCategories),
            mutableBrandiStateOf(cachedCategories.firstOrNull())
        )
    }

    /** 이벤트 처리 */
    override fun handleEvents(event: BaseViewModel.ViewEvent) {
        when (event) {
            is CategoryClick.FirstCategoryClick -> {
                cancelActiveFlowJob()
                uiState.run {
                    sendState(selectCategory) { event.categoryData }
                    sendState(productList) { emptyList() }
                    enableMoreToLoad(true)
                    sendEffect(ScrollTarget.ScrollToKey())
                }
            }

            else -> {}
        }
    }

    val effects: Flow<ScrollTarget> = effect()

    override fun initialData() {
        uiState.run {
            sendState(productList) { emptyList() }
        }
    }

    override fun loadData() {
        val params: HashMap<String, String> = HashMap()
        params["is-first"] = "true"
        // With no selected category, only is-first is sent.
        value(uiState.selectCategory)?.run {
            params["category-id"] = this.id.toString()
        }

        // Launched under the active flow job, so cancelActiveFlowJob on a category click can stop
        // a load still running for the previous category.
        viewModelScope.launch(getActiveFlowJob()) {
            LoadCategoryProductsCoroutine(this@CategoryProductsViewModel, params)()
        }
    }

    override fun isEmpty(typeSet: Int): Boolean {
        // typeSet is ignored; emptiness depends only on the product list.
        return value(uiState.productList).isEmpty()
    }
}
