/*
 * Renders the store coupon claim page as a scaffold with a top bar, a scrollable coupon list and,
 * when there are two or more coupons, a bottom button to download them all. User actions become
 * CouponCommand events sent to the view model. The view model answers through an effect flow that
 * ObserveEffects collects and hands on to the activity-scoped MainViewModel or to the global event
 * handler. The coupon list, guide visibility and the all-download flag are read from the view
 * model's State on each recomposition, so the screen keeps no state of its own.
 */
package coupon.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import app.navigation.ActivityEventHandler
import app.event.AppEvent
import app.page.MainViewModel
import app.tracking.PageInfo
import app.tracking.UserTracker
import app.compose.common.AppBarLayout
import app.ui.download.CouponGuide
import app.ui.download.DownloadButton
import core.base.BaseComposeScreen
import core.base.CoreLazyColumn
import app.model.NoItemHolder
import core.base.BaseMviViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import px.BrandColors
import analytics.AnalyticsSink
import analytics.PageTrackerType

/**
 * Holds the tracker and view model passed in by the caller and exposes them to BaseComposeScreen
 * through the overrides below.
 */
internal class StoreCouponScreen(
    private val tracker: UserTracker,
    val viewModel: StoreCouponViewModel,
) : BaseComposeScreen() {

    override fun getViewModel(): BaseMviViewModel = viewModel

    override fun pageTrackerType(): PageTrackerType = PageInfo.CouponClaim

    override fun getTracker(): AnalyticsSink = tracker

    @Composable
    override fun Content() {
        // Effect collection is set up before the list is emitted, and its LaunchedEffect survives
        // recompositions of Content.
        ObserveEffects()

        CouponList(viewModel.state())
    }

    @Composable
    override fun ScaffoldScreen() {
        // Read on each recomposition and passed to the bottom button, which is only built when the
        // list holds two or more coupons.
        val isAllCouponDownloadEnabled = viewModel.state<State>().isAllCouponDownloadEnabled.value()

        Box(
            modifier = Modifier
        ) {
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = { TopBar() },
                bottomBar = {
                    if (viewModel.state<State>().couponList.value().size > 1) {
                        DownloadButton(
                            isAllCouponDownloadEnabled,
                            SendAllCouponDownloadClick(this@StoreCouponScreen)
                        )
                    }
                },
                content = { innerPadding ->
                    Box(
                        modifier = Modifier.padding(innerPadding)
                    ) {
                        Content()
                    }
                }
            )
        }
    }

    @Composable
    override fun TopBar() {
        Box(
            modifier = Modifier
        ) {
            AppBarLayout(CouponComposables.topBarContent, CouponComposables.placeholderContent)
            // The progress bar overlays the bottom edge of the app bar only while the paged state
            // reports a refresh.
            if (viewModel.pagedState.stateIsRefresh.value()) {
                LinearProgressIndicator(
                    modifier = Modifier.align(Alignment.BottomStart),
                    color = BrandColors.progress
                )
            }
        }
    }

    private fun sendCloseButtonClickEvent() {
        viewModel.sendEvent(CouponCommand.CouponRequestCommand.CouponCloseCommand)
    }

    /**
     * Public because CouponDownloadAction calls it; each click sends a CouponDownload command
     * carrying the coupon id.
     */
    fun sendCouponDownloadClickEvent(couponId: String) {
        viewModel.sendEvent(CouponCommand.CouponRequestCommand.CouponDownload(couponId))
    }

    @Composable
    private fun ObserveEffects() {
        val activityEventHandler: ActivityEventHandler = koinInject()
        // Resolved against the hosting context cast to ViewModelStoreOwner, so coupon applications
        // go through the activity-level MainViewModel; the cast throws if that context is not a
        // ViewModelStoreOwner.
        val mainViewModel = koinViewModel<MainViewModel>(
            viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner
        )

        val screenName = "스토어 상세"

        // Keyed on viewModel, so collection restarts only when the view model instance changes,
        // not on recomposition.
        LaunchedEffect(viewModel) {
            viewModel.effect<CouponEvent>().collect { state ->
                when (state) {
                    // This effect opens the sign-up popup through a global event instead of
                    // downloading anything.
                    CouponEvent.CouponEventNone -> {
                        activityEventHandler.sendGlobalEvent(
                            AppEvent.GuestBookmarkEvent.SignUpPopupEvent(
                                referralActionName = "스토어상세 쿠폰 받기 페이지에서 쿠폰 받기 클릭"
                            )
                        )
                    }

                    is CouponEvent.CouponDownloadEvent.CouponDownload -> {
                        // Both download branches pass this screen's view model and the fixed
                        // screen name as the referrer.
                        mainViewModel.applyCoupon(
                            viewModel = viewModel,
                            couponId = state.couponId,
                            referrer = screenName
                        )
                    }

                    is CouponEvent.CouponDownloadEvent.AllCouponDownload -> {
                        mainViewModel.applyCouponList(
                            viewModel = viewModel,
                            jsonCouponList = state.jsonCouponList,
                            referrer = screenName
                        )
                    }
                }
            }
        }
    }

    @Composable
    private fun CouponList(state: State) {
        val coupons = state.couponList.value()
        val isCouponGuideVisible = state.isCouponGuideVisible.value()

        CoreLazyColumn(
            modifier = Modifier
                .background(BrandColors.background)
                .fillMaxSize()
                .padding(horizontal = 20.dp),
            noItemData = NoItemHolder("사용 가능한 쿠폰이 없어요."),
        ) {
            // The guide row needs at least one coupon and both saved texts non-empty; with two
            // coupons and an empty second text, only the cards are shown.
            val firstText = viewModel.savedHomeCouponFirst
            if (coupons.isNotEmpty() && firstText.isNotEmpty()) {
                val secondText = viewModel.savedHomeCouponSecond
                if (secondText.isNotEmpty()) {
                    item {
                        CouponGuide(
                            couponGuideTitle = firstText,
                            couponGuideText = secondText,
                            visible = isCouponGuideVisible
                        ) {
                            // Closing the guide only sends CouponCloseCommand; whether it then
                            // hides depends on isCouponGuideVisible in state.
                            sendCloseButtonClickEvent()
                        }
                    }
                }
            }

            // Each coupon gets its own lazy item, built by CouponItemContent with a reference back
            // to this screen.
            coupons.forEach { coupon ->
                item { with(CouponItemContent(coupon, this@StoreCouponScreen)) { renderItem() } }
            }

            // This extra row is added only when there are two or more coupons, the same condition
            // as the bottom button, so the button does not cover the last card.
            if (coupons.size > 1) {
                item(content = CouponComposables.itemContent)
            }
        }
    }
}
