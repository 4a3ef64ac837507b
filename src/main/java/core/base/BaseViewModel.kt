/*
 * Gives screen view models shared observable state and Flow operators. The loading, dialog-loading
 * and UI-loading operators set a flag to true when a wrapped flow starts and back to false when it
 * completes. Errors and one-shot events are pushed into LiveData that views observe. Maintenance
 * and authentication errors go to the injected application reference, either directly or by being
 * filtered out of a flow, so only other errors reach the screen. Tracker events are debounced, so
 * a burst publishes only its last value.
 */
package core.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.maintenance.MaintenanceInfo
import analytics.PageTrackerType
import tracker.TrackerEvent
import app.model.ApiResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BaseViewModel : ViewModel(), KoinComponent {

    open var trackerType : PageTrackerType? = null

    private val application: BaseApplicationRef by inject()

    /**
     * This job is a child of viewModelScope's job, so clearing the scope cancels it too, and
     * coroutines launched with it can be cancelled on their own.
     */
    var activeFlowJob: Job = Job(viewModelScope.coroutineContext[Job])

    fun cancelActiveFlowJob() {
        activeFlowJob.cancel()
        // A cancelled Job cannot start new children, so a fresh child of the scope job replaces
        // it.
        activeFlowJob = Job(viewModelScope.coroutineContext[Job])
    }

    private val _loadingState = MutableLiveData<Boolean>()
    open val loadingState: LiveData<Boolean> get() = _loadingState

    private val _uiLoadingFlow = MutableStateFlow(false)
    val uiLoadingFlow: StateFlow<Boolean> = _uiLoadingFlow
    private val _dialogLoadingState = MutableLiveData<Pair<Boolean, String?>>()
    val dialogLoadingState: LiveData<Pair<Boolean, String?>> get() = _dialogLoadingState

    private val _errorState = MutableLiveData<Pair<ApiResult.Error, String>?>()
    val errorState: LiveData<Pair<ApiResult.Error, String>?> get() = _errorState

    private val _viewEvent = MutableLiveData<ViewEventsContainer?>()
    val viewEvent: LiveData<ViewEventsContainer?> get() = _viewEvent
    private var _viewPagerEvent = MutableLiveData<ViewPagerEvent?>()
    val viewPagerEvent: LiveData<ViewPagerEvent?> get() = _viewPagerEvent
    private val _gnbSwitchEvent = MutableLiveData<Pair<Int, Int>>()

    val gnbSwitchEvent: LiveData<Pair<Int, Int>> get() = _gnbSwitchEvent

    private val _fragmentLifeCycle = MutableLiveData<Lifecycle.Event>()
    private val fragmentLifeCycle: LiveData<Lifecycle.Event> get() = _fragmentLifeCycle

    private val _trackerEventData = MutableLiveData<TrackerEvent>()

    /**
     * The getter calls debounce on every read and returns a new MediatorLiveData each time. With
     * the default delay, a value appears one second after the last sendTrackerEvent.
     */
    val trackerEventData: LiveData<TrackerEvent> get() = _trackerEventData.debounce()

    open fun sendViewPagerEvent(event: ViewPagerEvent, position: Int? = null) {
        throw NullPointerException()
    }

    open fun sendViewEvent(event: ViewEventsContainer) {
        _viewEvent.value = event
    }

    fun sendGnbSwitchEvent(tab: Int, position: Int = 0) {
        _gnbSwitchEvent.value = Pair(tab, position)
    }

    open fun sendTrackerEvent(trackerEvent: TrackerEvent) {
        _trackerEventData.value = trackerEvent
    }

    /**
     * A maintenance error shows maintenance only when data is a MaintenanceInfo and is otherwise
     * dropped. An authentication error logs out. Any other type is published with the caller's
     * type tag.
     */
    fun setOldErrorState(data: ApiResult.Error, type: String) {
        when (data.type) {
            ApiResult.Error.Type.MAINTENANCE -> {
                val maintenance = data.data as? MaintenanceInfo
                if (maintenance != null) {
                    application.showMaintenance(maintenance)
                }
            }
            ApiResult.Error.Type.AUTHENTICATION -> {
                application.logout(null)
            }
            else -> _errorState.value = Pair(data, type)
        }
    }

    open fun setErrorStateNull() {
        _errorState.value = null
    }

    fun <T> Flow<T>.dialogLoading(
        message: String? = null
    ): Flow<T> =
        this
            .onStart {
                _dialogLoadingState.value = Pair(true, message)
            }
            .onCompletion {
                // onCompletion runs on normal end, on error and on cancellation, so the dialog
                // flag is always reset, and the same message is sent with false.
                _dialogLoadingState.value = Pair(false, message)
            }

    fun <T> Flow<T>.loading(): Flow<T> =
        this
            .onStart {
                _loadingState.value = true
            }
            .onCompletion {
                _loadingState.value = false
            }

    /** The call form `loading(flow)` of the operator above. */
    @JvmName("loadingOf")
    fun <T> loading(flow: Flow<T>): Flow<T> = flow.loading()

    /**
     * This follows the same pattern as loading but writes to a StateFlow, which holds the current
     * value for new collectors.
     */
    fun <T> Flow<T>.uiLoading(): Flow<T> =
        this
            .onStart {
                _uiLoadingFlow.value = true
            }
            .onCompletion {
                _uiLoadingFlow.value = false
            }

    // Maintenance and authentication errors are handled here and not passed downstream.
    fun <T> Flow<T>.systemError(): Flow<T> =
        filter { value ->
            if (value is ApiResult.Error) {
                // Returning false drops the element, so collectors never see these two types. For
                // example, a non-error value, then an AUTHENTICATION error, then another error
                // reach downstream as the first and third, after logout is called.
                when (value.type) {
                    ApiResult.Error.Type.MAINTENANCE -> {
                        val maintenance = value.data as? MaintenanceInfo
                        if (maintenance != null) {
                            application.showMaintenance(maintenance)
                        }
                        false
                    }
                    ApiResult.Error.Type.AUTHENTICATION -> {
                        application.logout(null)
                        false
                    }
                    else -> true
                }
            } else {
                true
            }
        }

    /** The call forms `systemError(flow)` and `dialogLoading(flow)` of the operators above. */
    @JvmName("systemErrorOf")
    fun <T> systemError(flow: Flow<T>): Flow<T> = flow.systemError()

    /**
     * This always passes a null message.
     */
    fun <T> dialogLoading(flow: Flow<T>): Flow<T> = flow.dialogLoading()

    // Each change restarts the delay; only the latest value is published once it elapses.
    fun <T> LiveData<T>.debounce(delayMillis: Long = 1000L): MediatorLiveData<T> {
        val result = MediatorLiveData<T>()

        var job: Job? = null

        // The observer lambda captures job, so each change cancels the pending coroutine before
        // launching a new one. For example, changes at 0 ms and 400 ms with a 1000 ms delay
        // publish once, at 1400 ms.
        result.addSource(this) {
            job?.cancel()
            job = viewModelScope.launch {
                delay(delayMillis)
                // The source's value is read when the delay ends, so the latest value is the one
                // published.
                result.value = this@debounce.value
            }
        }

        return result
    }

    companion object{
        const val PAGE_SIZE = 30
    }

    public override fun onCleared() {
        activeFlowJob.cancel()
        super.onCleared()
    }
}
