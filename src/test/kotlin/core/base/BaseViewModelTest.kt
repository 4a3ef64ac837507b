/*
 * Tests BaseMviViewModel through CountViewModel, a small subclass whose Add event raises a count
 * and appends a name built from it. idle() flushes work queued on the main looper. shown() marks
 * the page as visible before state is read, because a holder on a hidden page keeps showing its
 * old value. The tests cover events reaching handleEvents, common UI events coming back as
 * effects, holders on hidden pages, paging load states, and systemError. systemError sends
 * maintenance and auth errors to the BaseApplicationRef that Koin provides, and tearDown stops
 * Koin.
 */
package core.base

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.viewModelScope
import app.model.ApiResult
import app.model.ErrorType
import app.model.maintenance.MaintenanceInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseViewModelTest {

    /**
     * These are the two holders that Add changes: an Int count and a list of names.
     */
    private class CountState(
        val count: ObservableState2<Int>,
        val names: ListStateHolder<String>,
    ) : ViewState

    private object Add : ViewEvent

    private class CountViewModel(private val compose: Boolean = false) : BaseMviViewModel() {
        var initialLoads = 0
        override fun initialState(): ViewState = CountState(mutableBrandiStateOf(0), mutableBrandiStateListOf())
        override fun handleEvents(event: ViewEvent) {
            if (event is Add) {
                val state = state<CountState>()
                // The name is built after the count is sent, so the first Add appends n1 and the
                // second n2.
                state.count sendState { it + 1 }
                add(state.names, "n${value(state.count)}")
            }
        }
        override fun isComposeViewModel() = compose
        /**
         * Counts calls so the paging test can check that onRefresh runs initialData exactly once.
         */
        override fun initialData() {
            initialLoads++
        }
        override fun loadData() {}
    }

    /**
     * Runs every task queued on Robolectric's main looper, where coroutines on viewModelScope are
     * dispatched.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * A screen marks its view model's page as the one shown, as BaseComposeScreen does; the Compose
     * runtime then hands the snapshot change on.
     */
    private fun shown(viewModel: BaseMviViewModel) {
        idle()
        viewModel.sendEvent(ScreenEvent.ScreenLoadEvent(true))
        idle()
        // Snapshot writes made outside composition reach their observers only after apply
        // notifications are sent; the idle after it lets the reactions run.
        Snapshot.sendApplyNotifications()
        idle()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun sentEventsReachHandleEventsAndChangeTheState() {
        val viewModel = CountViewModel()
        shown(viewModel)
        viewModel.sendEvent(Add)
        viewModel.sendEvent(Add)
        idle()
        val state = viewModel.state<CountState>()
        assertEquals(2, state.count.value)
        // resolveList reads the names as this view model sees them, which gives n1 and n2 after
        // two Adds.
        assertEquals(listOf("n1", "n2"), state.names.resolveList(viewModel))
    }

    @Test
    fun commonUiEventsComeBackAsEffects() {
        val viewModel = CountViewModel()
        val effects = mutableListOf<DeliveryEffectMarker>()
        // The collector is started, and idle lets it subscribe, before any event is sent, so the
        // first effect is not missed.
        viewModel.viewModelScope.launch { viewModel.commonEffect<DeliveryEffectMarker>().collect { effects += it } }
        idle()
        viewModel.sendCommonEvent(UiEvent.ToastEvent.ToastMessage("저장했어요"))
        viewModel.sendCommonEvent(UiEvent.IdleEvent.IdleState)
        idle()
        // ToastMessage comes back as ToastEvent.ToastMessage with the same text, and IdleState
        // comes back as IdleEffect.Idle, in the order sent.
        assertEquals(listOf(ToastEvent.ToastMessage("저장했어요"), IdleEffect.Idle), effects)
    }

    @Test
    fun aHolderOfAHiddenPageKeepsShowingItsLastValueUntilShownAgain() {
        val viewModel = CountViewModel()
        val selected = MutableStateFlow(true)
        // The selected flow tells the holder whether its page is shown.
        val holder = ObservableState2(0, selected, viewModel.viewModelScope)
        idle()
        selected.value = false
        idle()
        holder.assignValue(1)
        holder.assignValue(2)
        // While the page is hidden, value still reads 0 after two assigns, but valueFor the view
        // model already gives the latest, 2. Showing the page again makes value 2.
        assertEquals(0, holder.value)
        assertEquals(2, holder.valueFor(viewModel))
        selected.value = true
        idle()
        assertEquals(2, holder.value)
    }

    @Test
    fun composePagingFollowsLoadsErrorsAndRefresh() {
        val viewModel = CountViewModel(compose = true)
        shown(viewModel)
        val uiState = viewModel.pagedState.uiState
        // With nothing more to load, the state is COMPLETE. An error gives ERROR and is kept in
        // apiErrorData. onRefresh gives REFRESH and calls initialData once.
        viewModel.enableMoreToLoad(false)
        idle()
        assertEquals(LoadState.COMPLETE, uiState.value)
        val error = ApiResult.Error(message = "실패")
        viewModel.setErrorState(error)
        idle()
        assertEquals(LoadState.ERROR, uiState.value)
        assertEquals(error, viewModel.pagedState.apiErrorData.value)
        viewModel.onRefresh()
        idle()
        assertEquals(LoadState.REFRESH, uiState.value)
        assertEquals(1, viewModel.initialLoads)
    }

    @Test
    fun maintenanceAndAuthErrorsGoToTheApplicationNotTheScreen() {
        val app = RecordingApplication()
        // systemError reaches the application through Koin, so the recording BaseApplicationRef is
        // registered before the view model is made.
        startKoin { modules(module { single<BaseApplicationRef> { app } }) }
        val viewModel = CountViewModel()
        val info = MaintenanceInfo(1_700_000_000L, 1_700_003_600L)
        val other = ApiResult.Error(message = "다른 오류")
        val passed = mutableListOf<Any>()
        viewModel.viewModelScope.launch {
            with(viewModel) {
                flowOf(
                    ApiResult.Error(data = info, type = ErrorType.Maintenance),
                    ApiResult.Error(type = ErrorType.Auth),
                    other,
                ).systemError().toList(passed)
            }
        }
        idle()
        // Of the three errors, only the third passes on. The maintenance error's info went to
        // showMaintenance, and the auth error called logout.
        assertEquals(listOf<Any>(other), passed)
        assertEquals(listOf(info), app.maintenance)
        assertTrue(app.loggedOut)
    }

    private class RecordingApplication : BaseApplicationRef {
        val maintenance = mutableListOf<MaintenanceInfo>()
        var loggedOut = false
        override val currentActivity: AppCompatActivity? = null
        override fun setCurrentActivity(activity: AppCompatActivity?) {}
        override fun getRootApplication(): Application = throw UnsupportedOperationException()
        override fun showMaintenance(info: MaintenanceInfo) {
            maintenance += info
        }
        override fun logout(redirectOnLogout: String?) {
            loggedOut = true
        }
    }
}
