/*
 * Keeps the product-list screen state for one category. The initial state fills the sub-category
 * list from a local table lookup on the category argument's id, and selects the first entry. A
 * first-category click calls cancelActiveFlowJob, swaps the selection, clears the products, calls
 * enableMoreToLoad(true) and emits a scroll effect. loadData builds request params from the
 * current selection and runs LoadCategoryProductsCoroutine inside activeFlowJob, and that
 * coroutine writes its results back into uiState.
 */
package app.page.ui

import androidx.lifecycle.viewModelScope
import app.page.ui.ProductPageState
import app.model.response.CategoryData
import app.mvi.FragmentEventViewModel
import app.inquiry.data.ShopApi
import core.base.ViewEvent
import core.base.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class CategoryProductsViewModel(
    val repository: ShopApi,
    val categoryArgs: CategoryData
) : FragmentEventViewModel() {

    override fun isComposeViewModel(): Boolean = true

    val uiState: ProductPageState = state<ProductPageState>()

    override fun initialState(): ViewState {
        val currentId = categoryArgs.id
        val cachedCategories =
            dataManager.helper.secondTable.findSecondLevelByParent(currentId)
        return ProductPageState(
            mutableBrandiStateListOf(),
            mutableBrandiStateListOf(),
            mutableBrandiStateListOf(cachedCategories),
            mutableBrandiStateOf(cachedCategories.firstOrNull())
        )
    }

    /** 이벤트 처리 */
    override fun handleEvents(event: ViewEvent) {
        when (event) {
            is CategoryClick.FirstCategoryClick -> {
                // Runs before the selection changes. Since loadData launches in activeFlowJob,
                // this is the step that deals with a load still running for the previous
                // selection.
                cancelActiveFlowJob()
                uiState.run {
                    selectCategory sendState { event.categoryData }
                    productList sendState { emptyList() }
                    enableMoreToLoad(true)
                    sendEffect(ScrollTarget.ScrollToKey())
                }
            }

            else -> {}
        }
    }

    val effects: Flow<ScrollTarget> = effect<ScrollTarget>()

    override fun initialData() {
        uiState.run {
            productList sendState { emptyList() }
        }
    }

    override fun loadData() {
        val params: HashMap<String, String> = HashMap()
        params["is-first"] = "true"
        // Without a selection, the request carries only is-first=true.
        uiState.selectCategory.value()?.run {
            params["category-id"] = this.id.toString()
        }

        viewModelScope.launch(activeFlowJob) {
            // The coroutine uses categoryArgs.id as the fetch id, while category-id carries the
            // selected sub-category. For example, with parent 10 and selected child 42, it fetches
            // 10 with category-id=42.
            LoadCategoryProductsCoroutine(this@CategoryProductsViewModel, params)()
        }
    }

    override fun isEmpty(typeSet: Int): Boolean {
        // typeSet is ignored, so the screen counts as empty whenever productList holds no items.
        return uiState.productList.value().isEmpty()
    }
}
