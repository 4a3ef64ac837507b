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
import core.empty.EmptyViewData
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import px.BrandColors
import analytics.AnalyticsSink
import analytics.PageTrackerType

internal class StoreCouponScreen(
    private val tracker: UserTracker,
    private val viewModel: StoreCouponViewModel,
) : BaseComposeScreen() {

    override fun getViewModel(): StoreCouponViewModel = viewModel

    override fun getScreen(): PageTrackerType = PageInfo.CouponClaim

    override fun getTracker(): AnalyticsSink = tracker

    @Composable
    override fun Content() {
        ObserveEffects()

        CouponList(viewModel.state())
    }

    @Composable
    override fun PagedContent() {
        val isAllCouponDownloadEnabled = currentValue(viewModel.uiState().isAllCouponDownloadEnabled)

        Box(
            modifier = Modifier
        ) {
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = { EmptyContent() },
                bottomBar = {
                    if (currentValue(viewModel.uiState().couponList).size > 1) {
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
                        // Padding from the Scaffold keeps the list clear of the bottom download
                        // button.
                        Content()
                    }
                }
            )
        }
    }

    @Composable
    override fun EmptyContent() {
        Box(
            modifier = Modifier
        ) {
            AppBarLayout({ }, { })
            if (isRefreshingState.value.not()) {
                LinearProgressIndicator(
                    modifier = Modifier.align(Alignment.BottomStart),
                    color = BrandColors.progress
                )
            }
        }
    }

    private fun sendCloseButtonClickEvent() {
        viewModel.sendEvent(StoreCouponUiEvent.Click.CloseButton)
    }

    fun sendCouponDownloadClickEvent(couponId: String) {
        viewModel.sendEvent(StoreCouponUiEvent.Click.CouponDownload(couponId))
    }

    @Composable
    private fun ObserveEffects() {
        val activityEventHandler: ActivityEventHandler = koinInject()
        // MainViewModel is taken from the hosting context's store, so it is shared beyond this
        // screen. The cast throws if the context is not a ViewModelStoreOwner.
        val mainViewModel = koinViewModel<MainViewModel>(
            viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner
        )

        // The same label goes to both the single and bulk apply calls so downloads from here are
        // attributed alike.
        val screenName = "스토어 상세"

        // Keyed on the effect flow, so collection restarts only when viewModel.effect() returns a
        // different flow instance.
        LaunchedEffect(viewModel.effect()) {
            viewModel.effect().collect { state ->
                when (state) {
                    // The none event raises the guest sign-up popup rather than applying any
                    // coupon.
                    CouponEvent.CouponEventNone -> {
                        activityEventHandler.sendGlobalEvent(
                            AppEvent.GuestBookmarkEvent.SignUpPopupEvent(
                                value = "스토어상세 쿠폰 받기 페이지에서 쿠폰 받기 클릭"
                            )
                        )
                    }

                    is CouponEvent.CouponDownloadEvent.CouponDownload -> {
                        mainViewModel.applyCoupon(
                            viewModel = viewModel,
                            couponId = state.couponId,
                            downloadScreenName = screenName
                        )
                    }

                    is CouponEvent.CouponDownloadEvent.AllCouponDownload -> {
                        mainViewModel.applyCouponList(
                            viewModel = viewModel,
                            couponList = state.jsonCouponList,
                            downloadScreenName = screenName
                        )
                    }
                }
            }
        }
    }

    @Composable
    private fun CouponList(state: CouponScreenState) {
        val coupons = currentValue(state.couponList)
        val isCouponGuideVisible = currentValue(state.isCouponGuideVisible)

        CoreLazyColumn(
            modifier = Modifier
                .background(BrandColors.background)
                .fillMaxSize()
                .padding(horizontal = 20.dp),
            emptyViewData = EmptyViewData("사용 가능한 쿠폰이 없어요."),
            isEmptyViewEnabled = true,
            isScrollEnabled = true,
        ) {
            val firstText = viewModel.savedHomeCouponFirst
            // The guide needs coupons present and both saved texts non-empty. If either text is
            // empty, no guide row is added.
            if (coupons.isNotEmpty() && firstText.isNotEmpty()) {
                val secondText = viewModel.savedHomeCouponSecond
                if (secondText.isNotEmpty()) {
                    item {
                        CouponGuide(
                            text1 = firstText,
                            text2 = secondText,
                            isCouponGuideVisible = isCouponGuideVisible
                        ) {
                            // Closing the guide goes through the view model, which owns
                            // isCouponGuideVisible.
                            sendCloseButtonClickEvent()
                        }
                    }
                }
            }

            coupons.forEach { coupon ->
                item { CouponItemContent(coupon, this@StoreCouponScreen) }
            }

            // This extra row is added only when there are two or more coupons, the same condition
            // as the bottom button.
            if (coupons.size > 1) {
                item { CouponItemContent(this@StoreCouponScreen) }
            }
        }
    }
}
