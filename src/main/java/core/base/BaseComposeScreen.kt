/*
 * Provides the shared Compose shell for screens driven by a BaseMviViewModel. Screen() starts the
 * common-effect collector, then ScreenContainer applies the app theme around ScaffoldScreen.
 * ScaffoldScreen places the subclass's TopBar and Content in a plain or collapsing scaffold.
 * Inside a list, PagedStateContent turns the paged UI state into one of four things: a loading row
 * that pulls the next page, an error or retry row, an empty view, or a list-end footer. The many
 * state-reading helpers all resolve a holder against this screen instance, so any of their names
 * gives the same result.
 */
package core.base

import android.annotation.SuppressLint
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideIn
import androidx.compose.animation.slideOut
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.model.ApiResult
import app.model.NoItemHolder
import holder.ErrorHolder
import app.overlay.CollapsingTopBar
import app.overlay.rememberCollapsingTopBarState
import iy.DeviceConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import app.extension.AppTheme
import app.extension.findActivity
import app.extension.showToast
import analytics.AnalyticsSink
import analytics.PageTrackerType
import org.json.JSONObject
import org.koin.androidx.compose.get
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import app.epoxy.ErrorItem
import app.epoxy.LoadingIndicator
import app.epoxy.PagingErrorItem
import app.epoxy.SystemItem
import app.epoxy.ScrollTopButton
import app.epoxy.ScrollTopButtonItemData
import py.ItemState

/**
 * Base class of the Compose screens: scaffold, common effects, paging states and the scroll-top button.
 */
abstract class BaseComposeScreen : ComposeScreen, KoinComponent {

    /**
     * Measured in dp. getTopBarHeight returns it by default, and ScaffoldScreen uses that value as
     * the collapsing bar's maximum height.
     */
    val defaultTopBarHeight = 52

    /**
     * This is Compose snapshot state that starts true, so any composable that reads it recomposes
     * when it is written.
     */
    val visibleState: MutableState<Boolean> = mutableStateOf(true)

    val enabledState: MutableState<Boolean> = mutableStateOf(true)

    @Composable
    fun ScrollTopButtonAnimation(
        scrollTopBtnVisibleState: MutableState<Boolean>,
        modifier: Modifier,
        scope: CoroutineScope,
        scrollTopButtonItemData: ScrollTopButtonItemData,
    ) {
        // Entering takes 200 ms for both the fade and the upward slide from one button height
        // below. Exiting fades over 300 ms but slides over 500 ms, so the button is already
        // transparent for the last 200 ms of its slide.
        AnimatedVisibility(
            visible = scrollTopBtnVisibleState.value,
            modifier = modifier,
            enter = fadeIn(animationSpec = tween(200, easing = LinearEasing))
                + slideIn(tween(200)) { IntOffset(0, it.height) },
            exit = fadeOut(animationSpec = tween(300, easing = LinearEasing))
                + slideOut(tween(500)) { IntOffset(0, it.height) },
        ) {
            // The click always goes through onClickScrollTopButton, so overriding that method
            // changes what the button does.
            ScrollTopButtonContent(modifier, scope, scrollTopButtonItemData) { onClickScrollTopButton() }
        }
    }

    @Composable
    fun PagedStateContent(
        modifier: Modifier,
        noItemData: NoItemHolder,
        listState: LazyListState,
        pagedState: PagedState,
    ) {
        // Wrapping derivedStateOf in remember means the count is read from layoutInfo only when it
        // is needed. Readers recompose only when the total changes. Subtracting one gives the last
        // index, so a 5-item list passes 4 to isEmpty.
        val itemCount = remember { derivedStateOf { listState.layoutInfo.totalItemsCount } }
        // Any state not listed falls to the else branch and renders nothing.
        when (pagedState.uiState.value()) {
            LoadState.PROGRESS, LoadState.REFRESH -> {
                // The loading row at the end of the list asks for the next page.
                LoadingIndicator()
                // Read so that the row asks for the next page again once one has loaded and it still shows.
                getViewModel().loadingState.observeAsState().value
                // SideEffect runs after every composition of this branch, not just once. Together
                // with the observed loadingState, this calls loadMore again each time loading
                // changes while the row is still on screen.
                SideEffect { getViewModel().loadMore() }
            }
            LoadState.ERROR -> {
                val error = pagedState.apiErrorData.value()
                // An ERROR state without error data renders nothing at all.
                if (error != null) {
                    // With items already in the list only a retry row is shown, otherwise the full error view.
                    if (!getViewModel().isEmpty(itemCount.value - 1)) {
                        PagingErrorItem(error, ::onClickRetryButton)
                    } else {
                        ErrorContent(modifier, error, ::onClickErrorButton)
                    }
                }
            }
            LoadState.COMPLETE -> {
                // This uses the same isEmpty check as the ERROR branch to choose between the empty
                // view and the end-of-list footer.
                if (getViewModel().isEmpty(itemCount.value - 1)) {
                    NoItemContent(modifier, noItemData, ::onClickNoItemButton)
                } else {
                    ListEndContent()
                }
            }
            else -> {}
        }
    }

    abstract fun getViewModel(): BaseMviViewModel

    abstract fun getTracker(): AnalyticsSink

    @Composable
    abstract fun Content()

    @Composable
    open fun EmptyContent() {}

    @Composable
    open fun PlaceholderContent() {}

    open fun pageTrackerType(): PageTrackerType? = null

    /**
     * By default this only sends the screen log. Overrides that still want that log must call
     * sendScreenLog themselves.
     */
    open fun printTracker() {
        sendScreenLog()
    }

    open fun getJsonParams(): JSONObject? = null

    open fun getTopBarHeight(): Int = defaultTopBarHeight

    open fun isCollapsingTopBar(): Boolean = false

    open fun isTopBarEnabled(): Boolean = true

    open fun onClickNoItemButton() {}

    /**
     * Only the paging retry row reaches onRetry. The full error view is wired to
     * onClickErrorButton, which does nothing here.
     */
    private fun onClickRetryButton() {
        getViewModel().onRetry()
    }

    private fun onClickErrorButton() {}

    /**
     * The scroll is not done here. The view model receives ScrollTopViewEvent, and whatever owns
     * the list state has to act on it.
     */
    open fun onClickScrollTopButton() {
        getViewModel().sendViewEvent(ViewEventsContainer.ScrollTopViewEvent)
    }

    /**
     * A refresh is requested by sending RefreshingState through the paged event channel, not by
     * resetting list state here.
     */
    open fun refreshPaging() {
        getViewModel().pagedSendEvent(UiState.RefreshingState)
    }

    /**
     * Resolution takes this screen as the owner. Every single-value helper below delegates here,
     * and every list helper delegates to values().
     */
    fun <T> ObservableState2<T>.value(): T = valueFor(this@BaseComposeScreen)

    fun <T> ListStateHolder<T>.values(): List<T> = resolveList(this@BaseComposeScreen)

    // The same reads with the holder as the argument.
    @JvmName("valueOf")
    fun <T> value(holder: ObservableState2<T>): T = holder.value()

    /** The holder's value, read as possibly absent (the customer-center page falls back to empty texts). */
    fun <T> valueOrNull(holder: ObservableState2<T>): T? = holder.value()

    @JvmName("valuesOf")
    fun <T> values(holder: ListStateHolder<T>): List<T> = holder.values()

    // The same reads under the other names the app's screens and view models give them.
    fun <T> currentValue(holder: ObservableState2<T>): T = holder.value()

    fun <T> currentValue(holder: ListStateHolder<T>): List<T> = holder.values()

    fun <T> stateValue(holder: ObservableState2<T>): T = holder.value()

    fun <T> stateValue(holder: ListStateHolder<T>): List<T> = holder.values()

    fun <T> getStateValue(holder: ObservableState2<T>): T = holder.value()

    fun <T> getStateValue(holder: ListStateHolder<T>): List<T> = holder.values()

    fun <T> resolveState(holder: ObservableState2<T>): T = holder.value()

    fun <T> resolveState(holder: ListStateHolder<T>): List<T> = holder.values()

    override fun updateScreen() {}

    override fun getScreenLogData(): ItemState? = null

    /**
     * Nothing is logged when getScreenLogData returns null, which is the default. Otherwise
     * screenName and logEvent are checked separately, so either one can be sent without the other.
     * The event carries getJsonParams(), which is null unless overridden.
     */
    override fun sendScreenLog() {
        val prev = getScreenLogData()
        if (prev != null) {
            prev.screenName?.let { getTracker().firebaseTracker().logEvent(it) }
            if (prev.logEvent != null) getTracker().appInitializer().log(prev.logEvent, getJsonParams())
        }
    }

    /**
     * Koin lookups from this screen use the global container, not a scoped one.
     */
    final override fun getKoin(): Koin = GlobalContext.get()

    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    @Composable
    final override fun Screen() {
        // The effect collector is composed as a sibling of the container, so it stays active for
        // as long as Screen() is in composition.
        LaunchCommonEffect()
        ScreenContainer(screen = { ScaffoldScreen() })
    }

    @Composable
    override fun LoadingContent(modifier: Modifier) {
        LoadingIndicator()
    }

    @Composable
    open fun TopBar() {}

    @Composable
    open fun ErrorContent(modifier: Modifier, errorData: ApiResult.Error, onClick: () -> Unit) {
        ErrorItem(ErrorHolder(errorData.message.orEmpty()), onClick)
    }

    @Composable
    open fun NoItemContent(modifier: Modifier, noItemData: NoItemHolder, onClick: () -> Unit) {
        SystemItem(noItemData, onClick)
    }

    @Composable
    open fun PagingErrorItem(errorData: ApiResult.Error?, onClick: () -> Unit) {
        app.epoxy.PagingErrorItem(errorData, onClick)
    }

    @Composable
    open fun ScrollTopButtonContent(
        modifier: Modifier = Modifier,
        scope: CoroutineScope,
        scrollTopButtonItemData: ScrollTopButtonItemData,
        onClick: () -> Unit,
    ) {
        // The DeviceConfig comes from Koin on each composition. A deviceType of 2 gets 10 dp end
        // and 11 dp bottom padding; every other value gets 16 dp and 20 dp.
        val deviceConfig = get<DeviceConfig>()
        val deviceType = deviceConfig.deviceType
        ScrollTopButton(
            modifier.padding(
                end = if (deviceType == 2) 10.dp else 16.dp,
                bottom = if (deviceType == 2) 11.dp else 20.dp,
            ),
            scrollTopButtonItemData,
            onClick,
        )
    }

    @SuppressLint("UnusedMaterialScaffoldPaddingParameter", "UnusedMaterial3ScaffoldPaddingParameter")
    @Composable
    open fun ScaffoldScreen() {
        if (isCollapsingTopBar()) {
            // The bar can expand up to getTopBarHeight(), which is 52 dp unless a subclass
            // overrides it.
            val topBarState = rememberCollapsingTopBarState(maxHeight = getTopBarHeight().dp)
            // Every pagedEffect emission expands the bar, whatever the effect contains. Because
            // the flow instance is the key, a new flow restarts collection.
            LaunchedEffect(getViewModel().pagedEffect) {
                getViewModel().pagedEffect.collect { topBarState.expand() }
            }
            // Only this variant attaches the nested scroll connection, which lets scrolling in
            // Content collapse or expand the bar. It also sets a white background.
            Scaffold(
                modifier = Modifier.fillMaxSize().nestedScroll(topBarState.nestedScrollConnection),
                topBar = {
                    CollapsingTopBar(
                        content = { TopBar() },
                        state = topBarState,
                        height = getTopBarHeight(),
                    )
                },
                backgroundColor = Color.White,
            ) {
                Content()
            }
        } else {
            // In both variants the Scaffold's inner padding is not passed to Content, which is why
            // the padding lint checks are suppressed.
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = { TopBar() },
            ) {
                Content()
            }
        }
    }

    @Composable
    open fun ListEndContent() {}

    @Composable
    fun LaunchCommonEffect() {
        // Effects are read as DeliveryEffectMarker; subtypes not matched below reach the else
        // branch and are ignored.
        val commonEffect = getViewModel().commonEffect<DeliveryEffectMarker>()
        val context = LocalContext.current
        // Keying on the flow restarts the collector if the view model hands back a different flow
        // instance.
        LaunchedEffect(commonEffect) {
            commonEffect.onEach { effect ->
                when (effect) {
                    is IdleEffect.Idle -> updateScreen()
                    is ToastEvent -> {
                        // Only ToastMessage shows a toast. Other ToastEvent subtypes are dropped.
                        if (effect is ToastEvent.ToastMessage) {
                            context.showToast(effect.message)
                        }
                    }
                    is NavCommand -> {
                        // The result and fragment commands need an Activity found from the
                        // context. If none is found, or it is not a BaseActivity, the command is
                        // silently skipped.
                        when (effect) {
                            is NavCommand.ActivityCommand -> context.startActivity(effect.intent)
                            is NavCommand.ActivityResultCommand ->
                                context.findActivity()?.startActivityForResult(effect.intent, effect.requestCode)
                            is NavCommand.FragmentCommand ->
                                (context.findActivity() as? BaseActivity<*, *>)?.pushFragment(effect.navContainer)
                            else -> {}
                        }
                    }
                    is ClipEvent -> {
                        if (effect is ClipEvent.ContentClip) {
                            // The clip is set only when the clipboard service resolves to a
                            // ClipboardManager.
                            val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                            manager?.setPrimaryClip(effect.clipData)
                        }
                    }
                    else -> {}
                }
            }.collect()
        }
    }

    /** Keeps [isListTopState] true while the list is scrolled near its top. */
    @Composable
    open fun ListTopCatchEffect(listState: LazyListState, isListTopState: MutableState<Boolean>) {
        // The threshold is in pixels of scroll offset. At index 0, an offset of 150 gives true and
        // 250 gives false. At any index above 0 the result is false.
        val topOffset = 200
        // This sets the value after every composition, so it is correct from the start. The two
        // flows below then keep it in step between recompositions.
        SideEffect {
            val offset = listState.firstVisibleItemScrollOffset
            isListTopState.value = if (listState.firstVisibleItemIndex == 0) offset < topOffset else false
        }
        // Offset changes are ignored while the first visible index is above 0. Leaving the top is
        // handled by the index flow below.
        LaunchedEffect(listState) {
            snapshotFlow { listState.firstVisibleItemScrollOffset }
                .distinctUntilChanged()
                .filter { listState.firstVisibleItemIndex == 0 }
                .collect { isListTopState.value = it < topOffset }
        }
        LaunchedEffect(listState) {
            snapshotFlow { listState.firstVisibleItemIndex }
                .distinctUntilChanged()
                .filter { it > 0 }
                .collect { isListTopState.value = false }
        }
    }

    @Composable
    fun ScreenContainer(screen: @Composable () -> Unit) {
        // Only the screen content is themed. The effects below run outside AppTheme.
        AppTheme { screen() }
        val pagerScreen = this as? PagerScreenItem
        // The key stays fixed for a given instance, so the load event is sent once each time the
        // container enters composition, not on every recomposition.
        DisposableEffect(pagerScreen == null) {
            if (pagerScreen == null) {
                getViewModel().sendEvent(ScreenEvent.ScreenLoadEvent(true))
            }
            onDispose { }
        }
        // Screens hosted inside a pager are not updated here.
        if (pagerScreen == null) {
            // This runs after each recomposition of the container, so updateScreen may be called
            // many times.
            SideEffect { updateScreen() }
        }
    }
}
