/*
 * Owns the category screen's state: root categories, the selected root, its child list, recently
 * used categories and quick-menu banners. `publishState` fills the first four from the local
 * category table and the stored recent ids. `handleEvents` then updates them as the user taps:
 * choosing a root swaps the child list and scrolls to the top, and choosing a category records it
 * as recent, emits navigation, and refreshes the recent list one second later. `initialData`
 * empties the four list states.
 */
package app.maincategory

import androidx.lifecycle.viewModelScope
import app.dao.CategoryDao
import app.inquiry.data.ShopApi
import app.model.response.CategoryData
import app.mvi.FragmentEventViewModel
import core.base.ViewEvent
import core.base.ViewEventsContainer
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainCategoryViewModel(
    val arguments: ShopApi,
) : FragmentEventViewModel() {
    override fun isComposeViewModel(): Boolean = true
    override fun isEmpty(size: Int): Boolean = size == 0
    companion object {

        /**
         * Requires `findTopLevel()` to return at least one category, because `first()` throws
         * `NoSuchElementException` on an empty list. The first root becomes the initial selection
         * and seeds the child list.
         */
        fun publishState(viewModel: MainCategoryViewModel) {
            val cachedRootCategories = viewModel.categoryRepository.findTopLevel()
            val rootCategoryList = cachedRootCategories
            val rootreal = rootCategoryList.first()
            val log = viewModel.dataManager.repository.recentCategoryIds()
            val categoryPairs = viewModel.buildCategoryPairs(log)
            with(viewModel) {
                uiState().rootCategoryList sendState ListStateReducer(cachedRootCategories)
                uiState().selectedRootCategory sendState ItemReplaceReducer(rootreal)
                uiState().firstCategoryList sendState PrependItemReducer(viewModel, rootreal)
                uiState().recentCategoryList sendState PairListStateReducer(categoryPairs)
            }
        }

    }
    /**
     * Every state starts empty, and the selected root starts as a default `CategoryData()` until
     * `publishState` replaces it.
     */
    override fun initialState() = State(
        rootCategoryList = mutableBrandiStateOf(emptyList()),
        selectedRootCategory = mutableBrandiStateOf(CategoryData()),
        firstCategoryList = mutableBrandiStateOf(emptyList()),
        recentCategoryList = mutableBrandiStateOf(emptyList()),
        quickMenuBannerList = mutableBrandiStateOf(emptyList()),
    )

    fun uiState(): State = state()

    /**
     * Only quick-menu banners are requested here, on `viewModelScope`. The category lists come
     * from `publishState`.
     */
    override fun loadData() {viewModelScope.launch { requestQuickMenuBanner() }
    }
    override fun handleEvents(event: ViewEvent) {
        event@ when (event) {
            is CategoryAction.CategorySelectAction.SelectRootCategory -> {
                val clickAll = event.rootCategory
                uiState().selectedRootCategory sendState ItemStateReducer(clickAll)
                uiState().firstCategoryList sendState PrependItemStateReducer(this, clickAll)
                sendViewEvent(ViewEventsContainer.ScrollTopViewEvent)
            }

            is CategoryAction.CategorySelectAction.SelectCategory -> {
                val data: CategoryData =  event.categoryData
                // The id is stored before navigation. The refresh coroutine runs on
                // `viewModelScope`, so if the ViewModel is cleared within the one-second delay it
                // is cancelled and the recent list is not republished.
                dataManager.repository.addRecentCategoryId(data.id)
                viewModelScope.launch {
                    delay(1000L)
                    uiState().recentCategoryList sendState {
                        buildCategoryPairs(dataManager.repository.recentCategoryIds())
                    }
                }
                sendEffect { CategoryNavigationAction.CategoryNavigation.GoToCategoryList(data) }
            }
        }
    }

    /**
     * Ids with no matching row are dropped, and the rest keep their order. For example, ids [5, 9]
     * where only 5 exists give one pair: category 5 with the name of `resolveCategory` on it,
     * converted to a string.
     */
    fun buildCategoryPairs(list: List<Int>): List<Pair<CategoryData, String>> {
        val typesList = list
            .mapNotNull(categoryRepository::findById)
        return  typesList.map{
            Pair(it , categoryRepository.resolveCategory(it).name.toString())
        }
    }
    val categoryRepository: CategoryDao = dataManager.helper.secondTable
    /**
     * Clears the four list states but leaves `selectedRootCategory` holding whatever it last held.
     */
    override fun initialData() {
        uiState().firstCategoryList sendState { emptyList() }
        uiState().recentCategoryList sendState { emptyList() }
        uiState().rootCategoryList sendState { emptyList() }
        uiState().quickMenuBannerList sendState { emptyList() }
    }

}
