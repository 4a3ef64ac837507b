/*
 * View model for the curation screen: it builds the tab list and empty screen state from the
 * source type, then sends loading to the landing, events or banners request according to the
 * source's load type. Selecting a tag cancels the running load, clears the event lists and turns
 * paging back on before the next page is requested. A single countdown timer is restarted by the
 * events request and cancelled when the view model is cleared.
 */
package app.curation.ui

import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import app.inquiry.data.ShopApi
import app.mvi.FragmentEventViewModel
import core.base.ViewEvent
import core.base.ViewState
import app.model.FileUpload
import app.model.event.EventFilterType
import kotlinx.coroutines.launch

class StyleCurationViewModel(
    val sourceType: FileUpload,
    val repository: ShopApi
) : FragmentEventViewModel() {

    override fun isComposeViewModel(): Boolean = true

    val stateHolder = state<EventScreenState>()
    internal val effects = effect<ScrollTarget>()
    /**
     * Holds at most one countdown, because resetTimer cancels the previous timer before it starts
     * another.
     */
    private var refreshTimer: CountDownTimer? = null

    internal fun resetTimer() {
        refreshTimer?.cancel()
        refreshTimer = null
        refreshTimer = LandingCountdownTimer(this, System.currentTimeMillis() * 2).start()
    }

    override fun onCleared() {
        // Cancelling here keeps the timer from ticking after the view model has been cleared.
        refreshTimer?.cancel()
        refreshTimer = null
        super.onCleared()
    }

    override fun handleEvents(event: ViewEvent) {
        when (event) {
            is EventUiEvent.ScrollToTop -> onRefresh()
            is EventUiEvent.TagSelectionEvent.TagSelected -> {
                // Cancelling first stops an in-flight page for the old tag from appending into the
                // lists cleared below.
                cancelActiveFlowJob()
                stateHolder.selectedTag sendState { event.selectedTag }
                stateHolder.events sendState { emptyList() }
                stateHolder.landingEvents sendState { emptyList() }
                // An earlier empty page may have switched paging off, so it is turned back on for
                // the new tag.
                enableMoreToLoad(true)
                sendEffect(ScrollTarget.ScrollToKey())
            }
        }
    }

    override fun initialData() {
        stateHolder.currentTimeMillis sendState { System.currentTimeMillis() }
        stateHolder.topLandingEvents sendState { emptyList() }
        stateHolder.landingEvents sendState { emptyList() }
        stateHolder.topEvents sendState { emptyList() }
        stateHolder.events sendState { emptyList() }
        stateHolder.banners sendState { emptyList() }
    }

    override fun initialState(): ViewState {
        // Tabs and the initially selected tab depend on the position of the source type
        val (tabs, initialTab) = when (sourceType.ordinal) {
            // Example: ordinal 3 gives five tabs with ALL selected, while an ordinal outside 0 to
            // 3 gives no tabs and a null selection, so event requests then send no tag filter.
            0 -> arrayListOf(
                EventFilterType.PROGRESS,
                EventFilterType.PLAN,
                EventFilterType.END
            ) to EventFilterType.PROGRESS
            1 -> arrayListOf(
                EventFilterType.PROGRESS,
                EventFilterType.PLAN
            ) to EventFilterType.PROGRESS
            2 -> arrayListOf(
                EventFilterType.PROGRESS,
                EventFilterType.END
            ) to EventFilterType.PROGRESS
            3 -> arrayListOf(
                EventFilterType.ALL,
                EventFilterType.LOOK_BOOK,
                EventFilterType.SALE,
                EventFilterType.NEW,
                EventFilterType.EVENT
            ) to EventFilterType.ALL
            else -> emptyList<EventFilterType>() to null
        }

        return EventScreenState(
            currentTimeMillis = mutableBrandiStateOf(System.currentTimeMillis()),
            isVisibleTagTab = mutableBrandiStateOf(true),
            tags = mutableBrandiStateListOf(tabs),
            selectedTag = mutableBrandiStateOf(initialTab),
            topLandingEvents = mutableBrandiStateListOf(),
            landingEvents = mutableBrandiStateListOf(),
            topEvents = mutableBrandiStateListOf(),
            events = mutableBrandiStateListOf(),
            banners = mutableBrandiStateListOf()
        )
    }

    /**
     * This is true only when events, landing events and banners are all empty; top events and the
     * type argument are not checked.
     */
    override fun isEmpty(type: Int): Boolean =
        stateHolder.events.value().isEmpty() &&
                stateHolder.landingEvents.value().isEmpty() &&
                stateHolder.banners.value().isEmpty()

    override fun loadData() {
        // Each load runs in activeFlowJob so that tag selection can cancel it; a load type ordinal
        // other than 0, 1 or 2 launches nothing.
        when (sourceType.loadType.ordinal) {
            0 -> viewModelScope.launch(activeFlowJob) { StyleCurationLandingLoader(this@StyleCurationViewModel).requestGetLanding() }
            1 -> viewModelScope.launch(activeFlowJob) { requestGetEvents() }
            2 -> viewModelScope.launch(activeFlowJob) { requestGetBanners() }
        }
    }
}
