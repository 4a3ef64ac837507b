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
    private val arguments: ShopApi,
) : FragmentEventViewModel() {
    override fun isComposeViewModel(): Boolean = true
    override fun isEmpty(size: Int): Boolean = size == 0
    companion object {

        /**
         * first() needs at least one top-level category and throws when there is none. The
         * sub-category list is derived from that first root, so it starts out selected.
         */
        fun publishState(viewModel: MainCategoryViewModel) {
            val cachedRootCategories = viewModel.categoryRepository.findTopLevel()
            val rootCategoryList = cachedRootCategories
            val rootreal = rootCategoryList.first()
            // Recently opened category ids, stored in preferences, are turned into category/name
            // pairs.
            val log = viewModel.getDataManager().preferences().recentCategoryIds()
            val categoryPairs = viewModel.buildCategoryPairs(log)
            viewModel.sendState(viewModel.uiState().rootCategoryList, StateReducer.ListStateReducer(cachedRootCategories))
            viewModel.sendState(viewModel.uiState().selectedRootCategory, StateReducer.ItemReplaceReducer(rootreal))
            viewModel.sendState(viewModel.uiState().firstCategoryList, StateReducer.PrependItemReducer(viewModel, rootreal))
            viewModel.sendState(viewModel.uiState().categoryGroupByRootList, StateReducer.PairListStateReducer(categoryPairs))
        }

    }
    override fun initialState() = CategoryUiState(
        rootCategoryList = mutableBrandiStateOf(emptyList()),
        selectedRootCategory = mutableBrandiStateOf(CategoryData()),
        firstCategoryList = mutableBrandiStateOf(emptyList()),
        categoryGroupByRootList = mutableBrandiStateOf(emptyList()),
        selectedCategoryList = mutableBrandiStateOf(emptyList()),
    )

    override fun loadData() {viewModelScope.launch { QuickMenuBannerRequest(this@MainCategoryViewModel) }
    }
    override fun handleEvents(event: ViewEvent) {
        event@ when (event) {
            is CategoryAction.CategorySelectAction.SelectRootCategory -> {
                val clickAll = event.rootCategory
                sendState(uiState().selectedRootCategory, StateReducer.ItemStateReducer(clickAll))
                // The sub-category list is rebuilt for the clicked root, and the list then scrolls
                // back to the top.
                sendState(uiState().firstCategoryList, StateReducer.PrependItemStateReducer(this, clickAll))
                sendViewEvent(ViewEventsContainer.ScrollTopViewEvent)
            }

            is CategoryAction.CategorySelectAction.SelectCategory -> {
                val data: CategoryData =  event.categoryData
                // The id is recorded before navigation. The recent list is refreshed one second
                // later, so the navigation effect below is sent first.
                getDataManager().preferences().addRecentCategoryId(data.id)
                viewModelScope.launch {
                    delay(1000L)
                    sendState(uiState().categoryGroupByRootList) {
                        buildCategoryPairs(getDataManager().preferences().recentCategoryIds())
                    }
                }
                sendEffect { CategoryNavigation.CategoryEffect.GoToCategoryList(data) }
            }
        }
    }

    /**
     * Ids with no stored category are dropped, and the remaining ids keep their order. Each
     * category is paired with the name that resolveCategory returns for it.
     */
    fun buildCategoryPairs(list: List<Int>): List<Pair<CategoryData, String>> {
        val typesList = list
            .mapNotNull(categoryRepository::findById)
        return  typesList.map{
            Pair(it , categoryRepository.resolveCategory(it).name.toString())
        }
    }
    private val categoryRepository: CategoryDao = getDataManager().database.categoryDao
    /**
     * Clears the four list states. selectedRootCategory keeps its value.
     */
    override fun initialData() {
        sendState(uiState().firstCategoryList) { emptyList() }
        sendState(uiState().categoryGroupByRootList) { emptyList() }
        sendState(uiState().rootCategoryList) { emptyList() }
        sendState(uiState().selectedCategoryList) { emptyList() }
    }

}
