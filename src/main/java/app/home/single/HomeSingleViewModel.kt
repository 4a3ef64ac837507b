/*
 * Loads the single-store tab's categories and products from ShopApi and publishes them into
 * HomeSingleState. The initial load and category taps both go through loadCategoryProducts. It
 * builds the query from the remembered zoning id and the selected button, cancels any running
 * request, and applies each result. A tap first records the selection and clears the products, so
 * the list restarts for the new category.
 */
package app.home.single

import androidx.lifecycle.viewModelScope
import app.inquiry.data.ShopApi
import core.base.ViewEvent
import core.base.ViewState
import app.model.ApiResult
import app.model.response.StoreOnlyData
import app.mvi.FragmentEventViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.HashMap

class HomeSingleViewModel(
    private val repository: ShopApi
) : FragmentEventViewModel() {

    private var zoningId: String? = null

    private var loadJob: Job? = null

    private val composeEnabled: Boolean = true

    val uiState = state<HomeSingleState>()

    override fun isComposeViewModel(): Boolean = composeEnabled

    override fun isEmpty(itemCount: Int): Boolean {
        return uiState.productListData.value().isEmpty()
    }

    override fun handleEvents(event: ViewEvent) {
        when (event) {
            is HomeSingleEvent.CategoryClick -> {
                uiState.selectBtnData sendState { event.categoryBtnData }
                uiState.productListData sendState { emptyList() }
                enableMoreToLoad(true)
                loadCategoryProducts()
            }
        }
    }

    private fun loadCategoryProducts() {
        val queryMap = HashMap<String, String>()
        // The first request has no zoning id and sends is-first instead; later requests reuse the
        // id saved from the last response, which is why initialData resets it to start over.
        if (zoningId != null) {
            queryMap["zoning-id"] = zoningId!!
        } else {
            queryMap["is-first"] = "true"
        }
        val selectedCategoryData = uiState.selectBtnData.value()
        // A selected button without an id sends no tag-id filter.
        if (selectedCategoryData != null) {
            selectedCategoryData.id?.let {
                queryMap["tag-id"] = it
            }
        }

        // Cancelling the previous job stops a slower earlier response from overwriting the state
        // for a newer category selection.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            repository.fetchStoreOnly(queryMap).loading().systemError()
                .collect { result ->
                    when (result) {
                        is ApiResult.Success<*> -> {
                            val response = result.data as StoreOnlyData?
                            val productList = response?.data?.buttonDetail?.products ?: emptyList()
                            response?.data?.let { storeOnlyData ->
                                zoningId = storeOnlyData.id
                                val currentButtons = uiState.categoryBtnList.value()
                                val buttons = storeOnlyData.buttons ?: emptyList()
                                // Buttons are republished only when they differ, so repeated loads
                                // with the same categories leave the chip list untouched.
                                if (!(currentButtons.size == buttons.size && currentButtons.toList() == buttons.toList())) {
                                    uiState.categoryBtnList sendState { buttons }
                                }
                                uiState.selectBtnData sendState {
                                    // An existing selection is kept. Otherwise the first button is
                                    // chosen, or none if buttons is empty.
                                    uiState.selectBtnData.value() ?: buttons.firstOrNull()
                                }
                                uiState.productListData sendState { productList }
                            }
                            // Paging is switched off after each success, including one with no
                            // data; only a category tap turns it back on before reloading.
                            enableMoreToLoad(false)
                        }

                        is ApiResult.Error -> setErrorState(result)
                    }
                }
        }
    }

    override fun loadData() {
        loadCategoryProducts()
    }

    /**
     * Starts with empty lists and no selection, so the chips and products stay hidden until the
     * first load.
     */
    override fun initialState(): ViewState {
        return HomeSingleState(
            productListData = mutableBrandiStateListOf(),
            categoryBtnList = mutableBrandiStateListOf(),
            selectBtnData = mutableBrandiStateOf(null)
        )
    }

    override fun initialData() {
        zoningId = null
        uiState.productListData sendState { emptyList() }
    }
}
