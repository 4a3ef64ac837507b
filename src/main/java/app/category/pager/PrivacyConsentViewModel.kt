package app.category.pager

import androidx.lifecycle.LiveData
import androidx.lifecycle.c0_2
import app.model.response.CategoryData
import app.mvi.BaseViewModel
import core.base.Presenter
import core.base.ViewEvent
import core.base.ViewState
import app.model.ApiResult
import core.event.FragmentEvent

class PrivacyConsentViewModel(
    private val config: CategoryData,
    private val items: List<CategoryData>,
    private val initialSelections: List<CategoryData>,
    private val initialIndex: Int
) : BaseViewModel(), Presenter {

    val uiState = state() as CategoryPagerState
    private val effects: ApiResult<CategoryPagerAction> = effect()

    /**
     * Starts at 0 whatever initialIndex is; only setStepIndex changes it.
     */
    private var stepIndex = 0
    fun getStepIndex() = stepIndex
    override fun setStepIndex(value: Int) { stepIndex = value }

    private val _fragmentEvents = c0_2<FragmentEvent>()
    private val fragmentEvents: LiveData<FragmentEvent> = _fragmentEvents

    override fun isComposeViewModel() = true
    override fun getFragmentEventData() = fragmentEvents

    override fun sendFragmentEvent(fragmentEvent: FragmentEvent) {
        _fragmentEvents.k(fragmentEvent)
    }

    /**
     * Only these four ProductFilterEvent types become effects. Every other ViewEvent is dropped
     * silently.
     */
    override fun handleEvents(event: ViewEvent) {
        when (event) {
            is ProductFilterEvent.FilterEvent.ChangeOrderProductFilterEvent -> {
                sendEffect { CategoryPagerAction.FilterAction.ChangeOrderProduct(event.productFilter) }
            }
            is ProductFilterEvent.FilterEvent.ChangeDefaultFilterEvent -> {
                sendEffect { CategoryPagerAction.FilterAction.ChangeDefaultFilter(event.productFilter) }
            }
            is ProductFilterEvent.SwitchTabEvent -> {
                // The event's fields are not read here; SwitchTab is built with no arguments.
                sendEffect { CategoryPagerAction.SwitchTab() }
            }
            is ProductFilterEvent.GoToFilterEvent -> {
                sendEffect { CategoryPagerAction.GoToFilter(event.filterType, event.productFilter) }
            }
            else -> {}
        }
    }

    /**
     * The page index and the selection list are seeded from the constructor arguments, so a new
     * instance reopens at initialIndex with initialSelections.
     */
    override fun initialState(): ViewState = CategoryPagerState(
        currentIndex = mutableBrandiStateOf(initialIndex),
        currentSelections = mutableBrandiStateListOf(initialSelections)
    )

    override fun initialData() {
    }

    override fun loadData() {
    }

}
