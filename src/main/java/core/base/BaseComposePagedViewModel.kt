/*
 * Routes a view model's paging actions either to the inherited PagedViewModel path or, when
 * isComposeViewModel() is true, to a Compose path driven by UiState events. Actions such as
 * onRetry, onRefresh, loadMore, enableMoreToLoad and setErrorState emit a UiState on _pagedEvent.
 * A collector started in init hands each event to pagedHandleEvents, which writes the LoadState,
 * the error data and the refresh flag into pagedState. One-off UI effects, such as scrolling to
 * the top, go out separately on pagedEffect. State holders are built with selectedflow, a
 * StateFlow of pagerScreenSelectState's selected flag set up by the first init coroutine.
 */
package core.base

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.viewModelScope
import app.model.ApiResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

abstract class BaseComposePagedViewModel : PagedViewModel() {

    /**
     * Starts false and nothing here changes it, so the Compose path is taken only where a subclass
     * overrides isComposeViewModel().
     */
    private var isComposeViewModel = false
    internal var selectedflow: StateFlow<Boolean>? = null
    val pagerScreenSelectState = PagerScreenSelectState(mutableStateOf(false))

    init {
        viewModelScope.launch {
            // stateIn without a start policy suspends until the snapshot flow yields its first
            // isSelected value, so selectedflow stays null until that happens.
            selectedflow = snapshotFlow { pagerScreenSelectState.isSelected.value }
                .stateIn(viewModelScope)
        }
    }

    /**
     * Each holder receives selectedflow as it is at the moment of the call, together with
     * viewModelScope.
     */
    fun <T> mutableBrandiStateOf(value: T) = ObservableState2(value, selectedflow, viewModelScope)
    fun <T> mutableBrandiStateListOf(initialValue: List<T> = emptyList()) =
        ListStateHolder(initialValue, selectedflow, viewModelScope)

    fun <K, V> mutableBrandiStateMapOf(initialValue: Map<K, V> = mutableMapOf()) =
        MapStateHolder(initialValue, selectedflow, viewModelScope)

    private val _pagedState by lazy {
        PagedState(
            mutableBrandiStateOf(LoadState.PROGRESS),
            mutableBrandiStateOf(null),
            mutableBrandiStateOf(false),
            mutableBrandiStateOf(0)
        )
    }
    /**
     * Reading the lazy here builds the four holders during construction, with uiState starting at
     * PROGRESS.
     */
    val pagedState: PagedState = _pagedState

    private val _pagedEvent = MutableSharedFlow<UiState>()
    private val _pagedEffect = MutableSharedFlow<CouponEvents>()

    val pagedEffect: SharedFlow<CouponEvents> = _pagedEffect

    init {
        viewModelScope.launch {
            // This single collector handles events one at a time, in the order they are emitted.
            _pagedEvent.collect { pagedHandleEvents(it) }
        }
    }


    fun pagedSendEvent(event: UiState) {
        viewModelScope.launch {
            _pagedEvent.emit(event)
        }
    }

    open fun isComposeViewModel(): Boolean = isComposeViewModel

    override fun sendViewPagerEvent(event: ViewPagerEvent, position: Int?) {
        throw NullPointerException()
    }


    open fun isEmpty(count: Int): Boolean {
        return count == 0
    }

    override fun onRetry() {
        if (isComposeViewModel()) {
            // In Compose mode a retry sends CompletedState, which resets uiState to PROGRESS and
            // clears the stored error.
            pagedSendEvent(UiState.CompletedState)
        } else {
            super.onRetry()
        }
    }

    override fun onRefresh() {
        if (isComposeViewModel()) {
            pagedSendEvent(UiState.RefreshingState)
        } else {
            super.onRefresh()
        }
    }

    override fun sendViewEvent(event: ViewEventsContainer) {
        super.sendViewEvent(event)
        if (isComposeViewModel() && event is ViewEventsContainer.ScrollTopViewEvent) {
            // Compose screens scroll to the top through the paged effect
            pagedSendEffect { CouponEvents.ScrollToTop }
        }
    }


    fun setErrorState(data: ApiResult.Error, log: String? = null) {
        if (isComposeViewModel()) {
            pagedSendEvent(UiState.ErrorState(data))
        } else {
            setOldErrorState(data, log ?: "")
        }
    }

    override fun loadMore() {
        if (isComposeViewModel()) {
            // ensure loading isn't already in progress
            if (loadingState.value != true) {
                pagedSendEvent(UiState.LoadingState)
            }
        } else {
            super.loadMore()
        }
    }

    override fun enableMoreToLoad(complete: Boolean) {
        if (isComposeViewModel()) {
            // Example: complete = true sends SuccessState, which sets uiState to PROGRESS and
            // clears the error; false sends EmptyState, which sets uiState to COMPLETE.
            loadDataComplete(complete)
        } else {
            super.enableMoreToLoad(complete)
        }
    }


    /**
     * Data loading is completed. Update loading and data status.
     *
     */
    private fun loadDataComplete(complete: Boolean = false) {
        pagedSendEvent(
            if (complete) {
                UiState.SuccessState
            } else {
                UiState.EmptyState
            }
        )
    }

    /**
     * Refresh UI shows loading animation
     *
     */
    private fun onRefreshShowAnimation() {
        pagedSendEvent(UiState.RetryState)
    }


    private fun pagedHandleEvents(event: UiState) {
        when (event) {
            is UiState.LoadingState -> {
                loadData()
                // Returns before the shared tail, so stateIsRefresh keeps its value while more
                // data loads.
                return
            }
            is UiState.RefreshingState, is UiState.RetryState -> {
                cancelActiveFlowJob() // Cancel previous flow collection
                initialData()//Build a Fresh load of data
                pagedState.uiState.assignValue(LoadState.REFRESH)
                pagedState.apiErrorData.assignValue(null)
            }
            is UiState.SuccessState, is UiState.CompletedState -> {
                pagedState.uiState.assignValue(LoadState.PROGRESS)
                pagedState.apiErrorData.assignValue(null)
            }
            is UiState.EmptyState -> {
                // Leaves apiErrorData untouched, unlike the success and refresh branches.
                pagedState.uiState.assignValue(LoadState.COMPLETE)
            }
            is UiState.ErrorState -> {
                // Handle loading error here
                pagedState.uiState.assignValue(LoadState.ERROR)
                pagedState.apiErrorData.assignValue(event.errorData)
                pagedState.stateIsRefresh.assignValue(false)
                return
            }
        }
        // Reached by every branch except loading and error; the error branch clears the flag
        // itself before returning.
        pagedState.stateIsRefresh.assignValue(false)

    }

    private fun pagedSendEffect(effect: (() -> CouponEvents)) {
        // The effect lambda runs at once on the caller's thread; only the emission is deferred to
        // the coroutine.
        val effectValue = effect()
        viewModelScope.launch { _pagedEffect.emit(effectValue) }
    }


}
