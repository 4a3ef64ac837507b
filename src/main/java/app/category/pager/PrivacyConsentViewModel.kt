/*
 * Holds the category pager's starting tab and selected categories, and turns pager events into
 * one-shot effects. handleEvents maps each of four CategoryPagerEvent types to the matching
 * CategoryPagerAction through sendEffect. initialState builds the state from the constructor's
 * initialIndex and initialSelections. FragmentEvents travel on a separate LiveData, fed by
 * sendFragmentEvent. The step index is plain mutable state and is not linked to uiState.
 */
package app.category.pager

import androidx.lifecycle.LiveData
import app.model.response.CategoryData
import app.mvi.BaseViewModel
import core.base.ViewEvent
import core.base.ViewState
import app.model.ApiResult
import app.event.FragmentEvent
import androidx.lifecycle.MutableLiveData

class PrivacyConsentViewModel(
    val config: CategoryData?,
    val items: List<CategoryData>,
    val initialSelections: List<CategoryData>,
    private val initialIndex: Int
) : BaseViewModel() {

    val uiState = state<CategoryPagerState>()
    val effects = effect<CategoryPagerAction>()

    /**
     * Starts at 0 whatever initialIndex is, and only setStepIndex changes it.
     */
    private var stepIndex = 0
    fun getStepIndex() = stepIndex
    fun setStepIndex(value: Int) { stepIndex = value }

    private val _fragmentEvents = MutableLiveData<FragmentEvent>()
    private val fragmentEvents: LiveData<FragmentEvent> = _fragmentEvents

    override fun isComposeViewModel() = true
    override fun getFragmentEventData() = fragmentEvents

    override fun sendFragmentEvent(fragmentEvent: FragmentEvent) {
        // Assigning value is the main-thread LiveData setter, so callers on a background thread
        // would need postValue instead.
        _fragmentEvents.value = fragmentEvent
    }

    /**
     * Only these four CategoryPagerEvent types become effects. Every other ViewEvent is dropped
     * silently.
     */
    override fun handleEvents(event: ViewEvent) {
        when (event) {
            is CategoryPagerEvent.FilterChangeEvent.ChangeOrderProductFilter -> {
                // The product filter is passed on unchanged; the view model keeps no copy of it.
                sendEffect { CategoryPagerAction.FilterAction.ChangeOrderProduct(event.productFilter) }
            }
            is CategoryPagerEvent.FilterChangeEvent.ChangeDefaultFilter -> {
                sendEffect { CategoryPagerAction.FilterAction.ChangeDefaultFilter(event.productFilter) }
            }
            is CategoryPagerEvent.SwitchTab -> {
                // The requested position goes on to the pager's effect.
                sendEffect { CategoryPagerAction.SwitchTab(event.tabPosition) }
            }
            is CategoryPagerEvent.GoToFilter -> {
                sendEffect { CategoryPagerAction.GoToFilter(event.filterType, event.productFilter) }
            }
            else -> {}
        }
    }

    /**
     * The start index comes from initialIndex and the list from initialSelections, not from items,
     * so config and items are only exposed as properties.
     */
    override fun initialState(): ViewState = CategoryPagerState(
        startIndex = mutableBrandiStateOf(initialIndex),
        categoryList = mutableBrandiStateListOf(initialSelections)
    )

    override fun initialData() {
    }

    override fun loadData() {
    }

}
